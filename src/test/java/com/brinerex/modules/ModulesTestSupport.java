package com.brinerex.modules;

import android.app.Activity;
import android.view.DragEvent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.brinerex.AppState;
import com.brinerex.R;
import com.brinerex.activities.MainActivity;
import com.brinerex.fragments.ModuleChooserContainer;
import com.brinerex.model.Project;
import com.brinerex.viewer.Door3D;
import com.brinerex.viewer.KitchenViewer;
import com.brinerex.viewer.modules.Module;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Starts MainActivity as the app does; the viewer runs on the GL stand-in, and touches go to its input processor. */
public abstract class ModulesTestSupport {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected final AppState state = AppState.instance;

    @Before
    public void startMain() {
        // statics outlive an activity
        state.listeners.clear();
        state.project = new Project();
        state.selectedObject = null;
        state.selectedDoorDelimiter = null;
        state.tabIndex = 0;
        ModuleChooserContainer.instance = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void stopMain() {
        controller.pause().stop().destroy();
    }

    /** Posted work, frames and the panel animations. */
    protected static void idle() {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    protected KitchenViewer viewer() {
        return activity.getKitchenViewer();
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The view-mode spinner in the toolbar: 0 modules, 1 doors. */
    protected void showTab(int tab) {
        ((Spinner) activity.findViewById(R.id.unitSpinner)).setSelection(tab);
        idle();
    }

    /** Taps item `position` of the module chooser opened by the FAB; returns the module it added. */
    protected Module addFromChooser(int position) {
        int before = state.project.modules.size();
        click(R.id.fab);
        chooserItem(activity, position).performClick();
        idle();
        return state.project.modules.get(before);
    }

    /** The preview of item `position` in the open module chooser, laid out as on a screen. */
    public static View chooserItem(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image_view);
    }

    protected Door3D door3D(int index) {
        return viewer().doors.doorArray()[index];
    }

    /** The world point on door `index`'s face, mid-width, `localY` above the door's bottom. */
    protected Vector3 onDoor(int index, float localY) {
        Vector3 origin = door3D(index).instance.transform.getTranslation(new Vector3());
        return new Vector3(origin.x, origin.y + localY, state.project.closetDepth);
    }

    /** Screen x, y (y down) where the viewer's camera shows a world point. */
    protected int[] screen(Vector3 world) {
        Vector3 p = viewer().camera.project(world.cpy());
        return new int[]{Math.round(p.x), Math.round(Gdx.graphics.getHeight() - p.y)};
    }

    /** Sends a drag event at a world point to a view, and recycles it as Android does after dispatching. */
    protected void dispatchDrag(View target, int action, Vector3 world) {
        int[] s = screen(world);
        DragEvent event = DragEvent.obtain(action, s[0], s[1], 0, 0, 0, null, null, null, null, null, false);
        target.dispatchDragEvent(event);
        event.recycle();
    }

    protected void touchDown(Vector3 world) {
        int[] s = screen(world);
        viewer().touchDown(s[0], s[1], 0, 0);
    }

    protected void touchDragged(Vector3 world) {
        int[] s = screen(world);
        viewer().touchDragged(s[0], s[1], 0);
    }

    protected void touchUp(Vector3 world) {
        int[] s = screen(world);
        viewer().touchUp(s[0], s[1], 0, 0);
        idle();
    }

    protected void tap(Vector3 world) {
        touchDown(world);
        touchUp(world);
    }

    protected void drag(Vector3 from, Vector3 to) {
        touchDown(from);
        touchDragged(new Vector3(from).lerp(to, 0.5f));
        touchDragged(to);
        touchUp(to);
    }
}
