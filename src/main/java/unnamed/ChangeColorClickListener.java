package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.brinerex.fragments.room.RoomSettingsFragment;
import com.brinerex.listeners.ChangeColorListener;

/**
 * Kind 0 asks for the floor color; every other kind asks for the wall color.
 */
public final class ChangeColorClickListener implements View.OnClickListener {
    public final int kind;
    public final RoomSettingsFragment fragment;
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                // If the fragment has no listener set, the click is ignored.
                ChangeColorListener changeColorListener = 
                        (ChangeColorListener) ((Fragment) fragment).H;
                if (changeColorListener != null) {
                    // The key tells the listener which room color to change, so it must match the
                    // name the listener expects.
                    changeColorListener.onNameChanged("wallColor");
                }
                return;
            case 0:
                ChangeColorListener changeColorListener2 = 
                        (ChangeColorListener) ((Fragment) fragment).H;
                if (changeColorListener2 != null) {
                    changeColorListener2.onNameChanged("floorColor");
                }
        }
    }
    public ChangeColorClickListener(RoomSettingsFragment roomSettingsFragment, int n) {
        kind = n;
        fragment = roomSettingsFragment;
    }
}
