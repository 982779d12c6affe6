// Stand-in: alias name for kotlin.coroutines.jvm.internal.ContinuationImpl.
package coroutines.internal;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl implements continuations.Resumable<Object> {
    /**
     * Lacks kotlin's constructor that also takes a context.
     */
    public ContinuationImpl(coroutines.context2.Continuation<Object> completion) { super(completion); }
}
