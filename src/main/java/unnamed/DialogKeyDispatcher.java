/*
 * Adapts an AppCompatDialog to KeyEventDispatcher.Component, so code that dispatches key events
 * through that interface reaches the dialog's superDispatchKeyEvent.
 */
package unnamed;

import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.KeyEventDispatcher;

/**
 * Passes key events on to the given {@link AppCompatDialog}.
 */
public final class DialogKeyDispatcher implements KeyEventDispatcher.Component {
    public final AppCompatDialog dialog;
    public DialogKeyDispatcher(AppCompatDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final boolean superDispatchKeyEvent(KeyEvent event) {
        // Returns the dialog's own result, which is true when the event was consumed.
        return dialog.superDispatchKeyEvent(event);
    }
}
