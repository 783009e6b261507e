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
     * Maps a stored type code to its module class. Codes are sparse, and any unlisted code,
     * including 0 or negatives, yields the base Module class, never null.
     */
    public static Class classForType(int type)
    {
        switch (type)
        {
            case 1:
                return DrawerModule.class;
            case 2:
                return DrawerNoHandleModule.class;
            case 10:
                return Old_RodModule.class;
            case 11:
                return RodModule.class;
            case 21:
                return PantographModule.class;
            case 51:
                return ShelfModule.class;
            case 151:
                return BasketModule.class;
            case 201:
                return ShoeShelfModule.class;
            case 202:
                return ShoeShelfMetalModule.class;
            case 301:
                return RackModule.class;
        }

        return Module.class;
    }

}
