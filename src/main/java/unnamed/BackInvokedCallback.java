/*
 * Forwards a platform back-invoked callback to one target chosen by kind: kind 0 calls
 * handleBackInvoked on a MaterialBackHandler, kind 1 calls a() on an OnBackInvokedInput, and any
 * other kind runs a Runnable.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import androidx.navigationevent.OnBackInvokedInput;

import com.google.android.material.motion.MaterialBackHandler;

public final class BackInvokedCallback implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;
    public void onBackInvoked() {
        switch (this.kind) {
            case 0:
                ((MaterialBackHandler) this.target).handleBackInvoked();
                return;
            case 1:
                ((OnBackInvokedInput) this.target).a();
                return;
            default:
                ((Runnable) this.target).run();
        }
    }
    /**
     * The target must have the type that kind selects; a mismatch fails with ClassCastException
     * only when back is invoked.
     */
    public BackInvokedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
