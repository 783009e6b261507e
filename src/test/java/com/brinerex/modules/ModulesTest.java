package com.brinerex.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brinerex.viewer.modules.Module;
import com.brinerex.viewer.modules.ShelfModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 5: the module chooser, and modules in the viewer. */
@RunWith(RobolectricTestRunner.class)
public class ModulesTest extends ModulesTestSupport {

    @Test
    public void tapInChooserAddsModuleInsideClosetAndSelectsIt() {
        Module shelf = addFromChooser(0);

        assertTrue(shelf instanceof ShelfModule);
        assertEquals(1, state.project.modules.size());
        assertSame(shelf, state.selectedObject);
        assertTrue(shelf.getMinX() >= state.getLeftBound() && shelf.getMaxX() <= state.getRightBound());
        assertTrue(shelf.getMinY() >= state.getBottomOffset() && shelf.getMaxY() <= state.project.closetHeight);
        assertEquals(state.project.thickness, shelf.getH(), 0f);
    }
}
