/*
 * A Robolectric test of the examples screen. It starts the activity with an explicit intent, polls
 * through ProjectsTest's helper until the list holds two examples, then taps the first row's
 * preview. The tapped example must replace the shared project, have modules and a 2000 mm closet
 * width, and finish the screen.
 */
package com.brinerex.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brinerex.AppState;
import com.brinerex.R;
import com.brinerex.activities.ExamplesActivity;
import com.brinerex.adapters.ExamplesAdapter;
import com.brinerex.model.Project;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 12: the examples screen, reached by intent, lists the bundled examples and opens one. */
@RunWith(RobolectricTestRunner.class)
public class ExamplesTest {

    @Before
    public void freshState() {
        // Resets the shared AppState, so the checks after the tap see the example rather than a
        // project left over from another test.
        AppState.instance.listeners.clear();
        AppState.instance.project = new Project();
    }

    @Test
    public void startedByIntentListsTheExamplesAndATapOpensOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamplesActivity.class);
        ExamplesActivity activity = Robolectric.buildActivity(ExamplesActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        ProjectsTest.waitFor(() -> list.getAdapter().getItemCount() == 2);

        ExamplesAdapter.ViewHolder row = (ExamplesAdapter.ViewHolder) ProjectsTest.rows(activity).findViewHolderForAdapterPosition(0);
        row.previewView.performClick();
        Project opened = AppState.instance.project;
        assertTrue("an example with modules", opened.modules.size() > 0);
        assertEquals(2000f, opened.closetWidth, 0f);
        assertTrue(activity.isFinishing());
    }
}
