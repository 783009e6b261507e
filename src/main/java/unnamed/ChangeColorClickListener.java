/*
 * Turns a click into a color-key request sent to the fragment's parent, which must implement
 * ChangeColorListener; the key string depends on kind.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.brinerex.listeners.ChangeColorListener;

/**
 * Kind 0 asks for the floor color, 2 for the closet corpus, 3 for the closet back; every other kind asks for the
 * wall color.
 */
public final class ChangeColorClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                // getParentFragment() is cast before the null check, so a parent of another type
                // throws ClassCastException, while a missing parent makes the click do nothing.
                ChangeColorListener wallListener = 
                        (ChangeColorListener) fragment.getParentFragment();
                if (wallListener != null) {
                    wallListener.onColorKeySelected("wallColor");
                }
                return;
            case 0:
                ChangeColorListener floorListener = 
                        (ChangeColorListener) fragment.getParentFragment();
                if (floorListener != null) {
                    floorListener.onColorKeySelected("floorColor");
                }
                return;
            case 2:
            case 3:
                ChangeColorListener closetListener = (ChangeColorListener) fragment.getParentFragment();
                if (closetListener != null) {
                    // Kinds 2 and 3 share this branch and pick the key from kind: 2 sends "corp"
                    // and 3 sends "back".
                    closetListener.onColorKeySelected(kind == 2 ? "corp" : "back");
                }
        }
    }
    /**
     * The parameter order is fragment then kind, unlike the neighbouring listeners that take kind
     * first.
     */
    public ChangeColorClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
