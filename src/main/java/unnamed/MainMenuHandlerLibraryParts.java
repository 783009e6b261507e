package unnamed;

import android.os.Trace;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.Map;

/**
 * The library parts of MainMenuHandler, set beside it: Firebase's ComponentFactory and
 * Deferred.DeferredHandler and datatransport's SynchronizationGuard.CriticalSection, which nothing in the app
 * calls. Kept out of the build (excluded.sources in pom.xml); the app's drawer listener stays in MainMenuHandler.
 * One class serves four callback interfaces. Only f() branches on kind. The other methods cast
 * target and extra to fixed types, so each instance must be built with the types its caller relies
 * on.
 */
public final class MainMenuHandlerLibraryParts implements ComponentFactory, Deferred.DeferredHandler, SynchronizationGuard.CriticalSection {
    public final int kind;
    public final Object target;
    public final Object extra;
    @Override
    public Object d(ComponentContainer componentContainer) {
        // The finally block ends the trace section even when the factory throws, so begin and end
        // stay paired on this thread.
        try {
            Trace.beginSection(
                    (String) this.target);
            return ((Component) this.extra).f.d(componentContainer);
        } finally {
            Trace.endSection();
        }
    }
    /**
     * Passes the same provider to both handlers, target first and extra second.
     */
    @Override
    public void e(Provider provider) {
        ((Deferred.DeferredHandler) this.target).e(provider);
        ((Deferred.DeferredHandler) this.extra).e(provider);
    }
    @Override
    public Object f() {
        switch (this.kind) {
            // Kind 3 passes extra to the uploader as an Iterable.
            case 3:
                 (
                        (Uploader) this.target).c.m((Iterable) this.extra);
                return null;
            // Every other kind reports each map entry as dropped events, with the key as the name
            // and the value as the count. A null value fails when it is unboxed.
            default:
                for (Map.Entry<String, Integer> entry : 
                        ((HashMap<String, Integer>) this.extra).entrySet()) {
                    ((Uploader) this.target).i.c(
                            (long) entry.getValue(),
                            LogEventDropped.Reason.INVALID_PAYLOD,
                            entry.getKey());
                }
                return null;
        }
    }
    public MainMenuHandlerLibraryParts(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
