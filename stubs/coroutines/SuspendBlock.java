// Stand-in: alias name for kotlin.coroutines.jvm.internal.SuspendLambda (create bridged from the kotlin Continuation).
package coroutines;

public abstract class SuspendBlock extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object>, continuations.Resumable<Object> {
    public SuspendBlock(int arity, continuations.Resumable<Object> completion) { super(arity, completion); }

    public abstract continuations.Resumable<?> create(Object value, continuations.Resumable<?> completion);

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation) create(value, continuations.Resumable.wrap(completion));
    }

    /** functions.Combiner.combine, which its users implement raw, is invoke. */
    public Object combine(Object receiver, Object completion) { return invoke(receiver, completion); }
}
