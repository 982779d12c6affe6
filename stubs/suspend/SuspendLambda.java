// Stand-in: alias name for kotlin.coroutines.jvm.internal.SuspendLambda (create bridged; invoke is the users' Combiner.combine).
package suspend;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object>, continuations.Resumable<Object>, functions.p_2<Object, Object, Object> {
    public SuspendLambda(int arity, coroutines.Continuation<Object> completion) { super(arity, completion); }

    public abstract coroutines.Continuation<?> create(Object value, coroutines.Continuation<?> completion);

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation) create(value, continuations.Resumable.wrap(completion));
    }

    /** invoke = e: the subclass writes its body as functions.Combiner.combine. */
    public Object invoke(Object receiver, Object completion) { return ((functions.Combiner) this).combine(receiver, completion); }

    public Object e(Object receiver, Object completion) { return invoke(receiver, completion); }
}
