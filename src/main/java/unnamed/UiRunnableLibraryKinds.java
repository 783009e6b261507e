/*
 * Runs one library action on a target object, chosen by the mode fixed at construction. Both
 * fields are set once and only read in run, so each run of an instance repeats the same action.
 * Most modes make a single call on the cast target. Modes 3, 4 and 9 work through the target's own
 * fields. The default wraps the target in a new GuardedTask and passes it on.
 */
package unnamed;

import androidx.activity.ComponentDialog;
import androidx.activity.FullyDrawnReporter;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.fingerprintjs.android.fingerprint.Fingerprinter$getDeviceId$$inlined$runFingerprinterImplOnAnotherThread$2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

/**
 * The library kinds of UiRunnable, set beside it (fingerprintjs, Material, AndroidX, datatransport
 * internals that nothing in the app calls), kept out of the build (excluded.sources in pom.xml); the app's kinds 5 and
 * 7 stay in UiRunnable.
 * Runnable that performs a fixed action on target, chosen by mode 0 to 11. Any other mode treats
 * target as a WorkInitializer. target must have the type its mode casts to, or the cast throws
 * ClassCastException.
 */
public final class UiRunnableLibraryKinds implements Runnable {
    public final int mode;
    public final Object target;

    public UiRunnableLibraryKinds(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every case returns, so no case falls through into the next.
        switch (mode) {
            case 0:
                ((Fingerprinter$getDeviceId$$inlined$runFingerprinterImplOnAnotherThread$2) target).d();
                return;
            case 1:
                ((CarouselLayoutManager) target).c1();
                return;
            case 2:
                ComponentDialog.a((ComponentDialog) target);
                return;
            case 3:
                FragmentManager fragmentManager = (FragmentManager) target;
                ArrayList listeners = fragmentManager.o;
                // The size is read once before the loop, so only entries present at the start are
                // visited. The getClass call only forces the cast, so an entry of another type
                // throws ClassCastException, and a null entry throws NullPointerException.
                int size = listeners.size();
                int index = 0;
                while (index < size) {
                    Object listener = listeners.get(index);
                    index++;
                    ((FragmentManager.OnBackStackChangedListener) listener).getClass();
                }
                return;
            case 4:
                FullyDrawnReporter fullyDrawnReporter = (FullyDrawnReporter) target;
                // The flag test and both calls run under the monitor of c, so other code locking
                // the same object can't run between them.
                synchronized (fullyDrawnReporter.c) {
                    if (!fullyDrawnReporter.d) {
                        fullyDrawnReporter.b.d();
                        fullyDrawnReporter.a();
                    }
                }
                return;
            case 6:
                MaterialButton.a((MaterialButton) target);
                return;
            case 8:
                ((MaterialBackOrchestrator) target).a(true);
                return;
            case 9:
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) target;
                LifecycleRegistry lifecycleRegistry = processLifecycleOwner.o;
                // ON_STOP also needs l, which only this pause branch sets here, so a stop follows
                // a recorded pause. With k=0 and j=0 both events go out in one run; with k=1, j=0
                // and l false, nothing is sent.
                if (processLifecycleOwner.k == 0) {
                    processLifecycleOwner.l = true;
                    lifecycleRegistry.f(Lifecycle.Event.ON_PAUSE);
                }
                if (processLifecycleOwner.j == 0 && processLifecycleOwner.l) {
                    lifecycleRegistry.f(Lifecycle.Event.ON_STOP);
                    processLifecycleOwner.m = true;
                }
                return;
            case 10:
                ((TextInputLayout) target).n.requestLayout();
                return;
            case 11:
                ((Toolbar) target).q();
                return;
            // Modes 5 and 7 have no case here, so they also land in this default and cast target
            // to WorkInitializer.
            default:
                WorkInitializer workInitializer = (WorkInitializer) target;
                workInitializer.d.a(new GuardedTask(18, workInitializer));
                return;
        }
    }
}
