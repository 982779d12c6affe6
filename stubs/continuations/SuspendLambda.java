// Stand-in: alias name for kotlin.coroutines.jvm.internal.SuspendLambda (create bridged from the kotlin Continuation).
package continuations;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object>, continuations.Resumable<Object> {
    public SuspendLambda(int arity, coroutines.Continuation<Object> completion) { super(arity, completion); }

    public abstract coroutines.Continuation<?> create(Object value, coroutines.Continuation<?> completion);

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation) create(value, continuations.Resumable.wrap(completion));
    }
}
