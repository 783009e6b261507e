/*
 * Acts as a Choreographer frame callback whose mode is fixed by the constructor used. The Runnable
 * constructor sets mode 0, which just runs that Runnable on the frame. The
 * ProfileInstallerInitializer constructor sets mode 1; it keeps only the Context, and on the frame
 * it posts a mode 0 ProfileInstallRunnable to the main looper after a delay.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class FrameCallbackTask implements Choreographer.FrameCallback {
    public final int mode;
    public final Object target;

    public FrameCallbackTask(ProfileInstallerInitializer initializer, Context context) {
        this.mode = 1;
        this.target = context;
    }

    public FrameCallbackTask(Runnable runnable) {
        this.mode = 0;
        this.target = runnable;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        switch (this.mode) {
            case 0:
                ((Runnable) target).run();
                return;
            default:
                Context context = (Context) target;
                // From API 28 (P) an async Handler is used, so its messages are not held back by
                // sync barriers; older releases use a plain Handler on the main looper.
                Handler handler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Start the profile installation after a random delay between 5 and 6 seconds
                int randomDelay = new Random().nextInt(Math.max(1000, 1));
                // For example, randomDelay 250 posts the runnable 5250 ms after the frame; its
                // mode 0 then hands the write to a worker thread.
                handler.postDelayed(new ProfileInstallRunnable(context, 0), randomDelay + 5000);
                return;
        }
    }
}
