/*
 * Adapts either a Runnable or a Function0 to Callable, with mode choosing which. Modes 0 and 1 run
 * target as a Runnable and return argument as the result. Any other mode stores the running thread
 * in the AtomicReference target, sets the thread-local Safe.a to true, and invokes argument as a
 * Function0.
 */
package unnamed;

import com.fingerprintjs.android.fingerprint.tools.threading.safe.Safe;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function0;

public final class CallableTask implements Callable {
    public final int mode;
    public final Object target;
    public final Object argument;

    public CallableTask(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (mode) {
            case 0:
                ((Runnable) target).run();
                return argument;
            case 1:
                ((Runnable) target).run();
                return argument;
            default:
                AtomicReference atomicReference = (AtomicReference) target;
                final Function0 block = (Function0) argument;
                ThreadLocal threadLocal = Safe.a;
                threadLocal.set(true);
                atomicReference.set(Thread.currentThread());
                try {
                    return block.invoke();
                } finally {
                    // Removing the entry rather than setting it to false leaves nothing behind on
                    // a pooled thread, whether the block returns or throws.
                    threadLocal.remove();
                }
        }
    }
}
