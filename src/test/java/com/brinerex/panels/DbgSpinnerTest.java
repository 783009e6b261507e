package com.brinerex.panels;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatSpinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbgSpinnerTest extends PanelsTestSupport {
    @Test
    public void dbg() {
        LinearLayout parent = new LinearLayout(activity);
        parent.setVisibility(View.GONE);
        AppCompatSpinner a = new AppCompatSpinner(activity);
        AppCompatSpinner b = new AppCompatSpinner(activity);
        parent.addView(a); parent.addView(b);
        ArrayAdapter<String> ad = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, new String[]{"x","y","z"});
        a.setAdapter(ad); b.setAdapter(ad);
        a.setSelection(1); b.setSelection(2);
        System.out.println("DBGS " + a.getSelectedItemPosition() + " " + b.getSelectedItemPosition());
        ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).addView(parent);
        System.out.println("DBGS attached " + a.getSelectedItemPosition() + " " + b.getSelectedItemPosition());
        idle();
        System.out.println("DBGS idle " + a.getSelectedItemPosition() + " " + b.getSelectedItemPosition());
    }
}
