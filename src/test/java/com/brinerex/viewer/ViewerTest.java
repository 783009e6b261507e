package com.brinerex.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brinerex.AppState;
import com.brinerex.activities.MainActivity;
import com.brinerex.model.Project;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    private MainActivity activity;
    private KitchenViewer viewer;

    @Before
    public void start() {
        AppState state = AppState.instance;
        state.listeners.clear();
        state.project = new Project();
        state.selectedObject = null;
        state.tabIndex = 0;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(Duration.ofMillis(600));
        viewer = activity.getKitchenViewer();
    }

    @Test
    public void renderBuildsScene() {
        assertNotNull(viewer.camera);
        assertNotNull(viewer.closet.instance);
        assertNotNull(viewer.room.modelInstance);
    }
}
