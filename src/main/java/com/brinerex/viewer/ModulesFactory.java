/*
 * Maps a numeric module type id to the Module subclass that implements it, so callers can pick a
 * class from a stored type.
 */
package com.brinerex.viewer;

import com.brinerex.viewer.modules.BasketModule;
import com.brinerex.viewer.modules.DrawerModule;
import com.brinerex.viewer.modules.DrawerNoHandleModule;
import com.brinerex.viewer.modules.Module;
import com.brinerex.viewer.modules.Old_RodModule;
import com.brinerex.viewer.modules.PantographModule;
import com.brinerex.viewer.modules.RackModule;
import com.brinerex.viewer.modules.RodModule;
import com.brinerex.viewer.modules.ShelfModule;
import com.brinerex.viewer.modules.ShoeShelfMetalModule;
import com.brinerex.viewer.modules.ShoeShelfModule;

public class ModulesFactory
{

    /**
     * Returns a raw Class. For example, Module.RACK_MODULE_ID gives RackModule.class. Any id with
     * no matching case falls back to the base Module class instead of failing. The old and new
     * hang rod ids map to different classes. The case labels must be distinct compile-time
     * constants in Module, or the switch will not compile.
     */
    public static Class classForType(int type)
    {
        switch (type)
        {
            case Module.DRAWER_MODULE_ID:
                return DrawerModule.class;
            case Module.DRAWER_NO_HANDLE_MODULE_ID:
                return DrawerNoHandleModule.class;
            case Module.OLD_HANG_ROD_MODULE_ID:
                return Old_RodModule.class;
            case Module.HANG_ROD_MODULE_ID:
                return RodModule.class;
            case Module.PANTOGRAPH_MODULE_ID:
                return PantographModule.class;
            case Module.SHELF_RECT_MODULE_ID:
                return ShelfModule.class;
            case Module.BASKET_MODULE_ID:
                return BasketModule.class;
            case Module.SHOE_SHELF_MODULE_ID:
                return ShoeShelfModule.class;
            case Module.SHOE_SHELF_METAL_MODULE_ID:
                return ShoeShelfMetalModule.class;
            case Module.RACK_MODULE_ID:
                return RackModule.class;
        }

        return Module.class;
    }

}
