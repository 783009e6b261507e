/*
 * Robolectric tests of the project report. Two equal shelves are made the current project, the
 * report is opened from the main screen's menu, and its single grouped row and its total are
 * checked in metric and then imperial units. The metric flag is a static global and is set back to
 * metric after each test.
 */
package com.brinerex.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TextView;

import com.brinerex.AppState;
import com.brinerex.R;
import com.brinerex.activities.MainActivity;
import com.brinerex.activities.ProjectInfoActivity;
import com.brinerex.model.Project;
import com.brinerex.utils.MetricUtilsKt;
import com.brinerex.viewer.modules.ShelfModule;
import com.brinerex.widgets.ShelvesInfoRowView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 9: the project report groups equal pieces and totals their areas, in metric and imperial units. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own project and the
     * shelves are added only once.
     */
    private final Project project = new Project();

    @Before
    public void twoEqualShelves() {
        for (int i = 0; i < 2; i++) {
            ShelfModule shelf = new ShelfModule();
            // Both shelves are identical, so the report merges them into one row with a count of
            // 2.
            shelf.axis = "x";
            shelf.setSize(800, 20, 400);
            project.modules.add(shelf);
        }
    }

    @After
    public void metricAgain() {
        MetricUtilsKt.isMetric = true;
    }

    private static String text(ShelvesInfoRowView row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the report from the main screen's menu, as the user does. */
    private void assertShelvesReport(String width, String area) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Set after setup, this replaces the project the main screen loaded, before the menu item
        // opens the report.
        AppState.instance.project = project; // the main screen starts on the autosave
        shadowOf(main).clickMenuItem(R.id.project_info);
        // The report is built from the intent the main screen started, so it receives the same
        // extras the app would pass.
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(ProjectInfoActivity.class.getName(), report.getComponent().getClassName());
        ProjectInfoActivity activity = Robolectric.buildActivity(ProjectInfoActivity.class, report).setup().get();
        TableLayout table = activity.findViewById(R.id.shelvesTableLayout);
        assertEquals(1, table.getChildCount());
        ShelvesInfoRowView row = (ShelvesInfoRowView) table.getChildAt(0);
        assertEquals("Shelf", text(row, R.id.priceText));
        assertEquals(width, text(row, R.id.shelfWidthText));
        assertEquals("2", text(row, R.id.shelvesCountText));
        assertEquals(area, text(row, R.id.totalText));
        TextView total = activity.findViewById(R.id.shelvesTotalView).findViewById(R.id.totalValueText);
        // With one row, the table's total equals that row's area.
        assertEquals(area, total.getText().toString());
    }

    @Test
    public void metricReportInMillimetresAndSquareMetres() {
        MetricUtilsKt.isMetric = true;
        // 2 x 800 x 400 mm = 0.64 m²
        assertShelvesReport("800.0", "0.64 m²");
    }

    @Test
    public void imperialReportInInchesAndSquareFeetConvertedOnce() {
        MetricUtilsKt.isMetric = false;
        // 800 mm = 31.5 in; 2 x 31.496 x 15.748 in / 144 = 6.89 ft²
        assertShelvesReport("31.5", "6.89 ft²");
    }
}
