package unnamed;

import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.brinerex.AppState;
import com.brinerex.activities.MainActivity;
import com.brinerex.activities.ViewModeSelectedListener;
import com.brinerex.databinding.ActivityMainBinding;
import com.brinerex.fragments.moduleSettings.ModuleSettingsFragment;

/**
 * Runnable that performs a fixed action on target, chosen by mode: 5 sets up MainActivity's
 * view-mode spinner, 7 refreshes ModuleSettingsFragment's views. target must have the type its
 * mode casts to, or the cast throws ClassCastException.
 */
public final class UiRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public UiRunnable(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 5:
                MainActivity mainActivity = (MainActivity) target;
                ActivityMainBinding activityMainBinding = mainActivity.binding;
                // With no binding the whole spinner setup is skipped, including refreshViewMode.
                if (activityMainBinding == null) {
                    return;
                }
                AppCompatSpinner appCompatSpinner = activityMainBinding.unitSpinner;
                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mainActivity, 2130903051, 2131558559);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                appCompatSpinner.setAdapter(adapter);
                // The spinner starts on the tab index stored in AppState.
                appCompatSpinner.setSelection(AppState.instance.tabIndex);
                appCompatSpinner.setOnItemSelectedListener(new ViewModeSelectedListener());
                mainActivity.updateViewModeButton();
                return;
            case 7:
                ModuleSettingsFragment moduleSettingsFragment = (ModuleSettingsFragment) target;
                moduleSettingsFragment.updateSettings();
                return;
        }
    }
}
