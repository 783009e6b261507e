/*
 * Folds over the emission coroutine context element by element, comparing each with the context
 * the flow was collected in and returning a running count. A Job element must trace back to the
 * collector's Job, or an IllegalStateException reports a concurrent emission. Any other element
 * adds one when it is identical to the collector's and otherwise sets the count to
 * Integer.MIN_VALUE.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class FlowInvariantCheck implements Function2 {
    public final SafeCollector collector;
    @Override
    public final Object invoke(Object countValue, Object elementValue) {
        int count = ((Integer) countValue).intValue();
        CoroutineContext.Element element = (CoroutineContext.Element) elementValue;
        CoroutineContext.Key key = element.getKey();
        CoroutineContext.Element collectElement = 
                this.collector.collectContext.get(key);
        // For the Job key, the emitting job is walked upward through ScopeCoroutine layers by way
        // of the parent of the ChildHandle from a0(). The walk stops at the collector's job or at
        // the first job that is not a ScopeCoroutine.
        if (key == Job.Key) {
            Job collectJob = (Job) collectElement;
            Job emissionJob = (Job) element;
            Job emissionParentJob = null;
            while (emissionJob != null) {
                if (emissionJob == collectJob) {
                    emissionParentJob = emissionJob;
                    break;
                }
                if (emissionJob instanceof ScopeCoroutine) {
                    ScopeCoroutine scopeCoroutine = (ScopeCoroutine) emissionJob;
                    ChildHandle childHandle = scopeCoroutine.a0();
                    if (childHandle != null) {
                        emissionJob = childHandle.getParent();
                        continue;
                    }
                    emissionJob = null;
                    continue;
                }
                emissionParentJob = emissionJob;
                emissionJob = null;
            }
            // Example: a job launched in an unrelated scope stops the walk at itself, differs from
            // collectJob and throws.
            if (emissionParentJob != collectJob) {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionParentJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            }
            // A Job counts only when the collector has one; when a scope coroutine without a child
            // handle ends the walk with null and the collector has no Job, it passes and adds
            // nothing.
            if (collectJob != null) {
                count++;
            }
        } else if (element != collectElement) {
            // Integer.MIN_VALUE marks a mismatch; the few increments that can follow keep the
            // count negative.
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
