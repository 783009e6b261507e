/*
 * Creates threads that all share the one given name and run at Thread.MAX_PRIORITY. Other
 * settings, such as daemon status, come from the thread that calls newThread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;
    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, threadName);
        thread.setPriority(Thread.MAX_PRIORITY);
        return thread;
    }
    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }
}
