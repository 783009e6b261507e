package unnamed;

import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.brinerex.AppState;
import com.brinerex.R;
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

    public UiRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 5:
                MainActivity mainActivity = (MainActivity) target;
                ActivityMainBinding activityMainBinding = mainActivity.binding;
                // With no binding the whole spinner setup is skipped, including updateViewModeButton.
                if (activityMainBinding == null) {
                    return;
                }
                AppCompatSpinner appCompatSpinner = activityMainBinding.unitSpinner;
                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mainActivity, R.array.view_modes, R.layout.spinner_layout);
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
