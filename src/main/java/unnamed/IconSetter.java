/*
 * Holds a Drawable and sets it as a MaterialButton's icon only when run() is called. Both kinds do
 * the same thing, and a null icon is passed to setIcon as it is.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.android.material.button.MaterialButton;

public final class IconSetter implements Runnable {
    public final int kind;
    public final MaterialButton button;
    public final Drawable icon;
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.button.setIcon(
                        icon);
                return;
            default:
                this.button.setIcon(
                        icon);
                return;
        }
    }
    public IconSetter(MaterialButton button, Drawable icon, int kind) {
        this.kind = kind;
        this.button = button;
        this.icon = icon;
    }
}
