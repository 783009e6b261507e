package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

/**
 * Folds over the emitting coroutine's context. The running count goes up for each element that
 * matches the collector's context. A mismatch sets it to Integer.MIN_VALUE, so it can no longer
 * equal an element count.
 */
public final class FlowInvariantCheck implements Function2 {
    public final SafeCollector collector;
    @Override
    public final Object invoke(Object object, Object object2) {
        int count = ((Integer) object).intValue();
        CoroutineContext.Element element = (CoroutineContext.Element) object2;
        CoroutineContext.Key key = element.getKey();
        CoroutineContext.Element element2 = 
                this.collector.collectContext.get(key);
        if (key == Job.Key) {
            Job job = (Job) element2;
            Job job2 = (Job) element;
            Job result = null;
            // Walks up from the emitting job through ScopeCoroutine parents. It stops at the
            // collector's job or at the first job that is not a scope.
            while (job2 != null) {
                if (job2 == job) {
                    result = job2;
                    break;
                }
                if (job2 instanceof ScopeCoroutine) {
                    ScopeCoroutine scopeCoroutine = (ScopeCoroutine) job2;
                    ChildHandle childHandle = scopeCoroutine.a0();
                    if (childHandle != null) {
                        job2 = childHandle.getParent();
                        continue;
                    }
                    job2 = null;
                    continue;
                }
                result = job2;
                job2 = null;
            }
            // Ending anywhere other than the collector's job means the emission came from another
            // coroutine, so it fails at once.
            if (result != job) {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + result + ", expected child of " + job + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            }
            // A matching Job is counted only when the collector's context has a job.
            if (job != null) {
                count++;
            }
        } else if (element != element2) {
            count = Integer.MIN_VALUE;
        } else {
            count++;
        }
        return count;
    }
    public FlowInvariantCheck(SafeCollector collector) {
        this.collector = collector;
    }
}
