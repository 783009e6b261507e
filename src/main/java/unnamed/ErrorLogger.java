package unnamed;

import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Merged helpers: kind 4 keeps a root view clear of the system bars (BaseActivity.fixFitWindow);
 * the static methods log a view binding or fragment set-up failure instead of throwing.
 */
public final class ErrorLogger implements OnApplyWindowInsetsListener {
    private static final String TAG = "ErrorLogger";
    public final int kind;

    public ErrorLogger(int kind) {
        this.kind = kind;
    }

    /**
     * The system bars' insets become the view's padding, so its content is not drawn under them.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void reportError(String message) {
        Log.e(TAG, message);
    }
}
