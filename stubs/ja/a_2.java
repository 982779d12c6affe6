// Stand-in: R8 name for kotlinx.coroutines.AbstractCoroutine (n = context): the receiver and completion the first
// commit's launch copy hands to a job body (see la.f_2); it is also every alias scope and continuation.
package ja;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public abstract class a_2<T> implements x0_2, continuations.Resumable<T>, CoroutineScope {
    public final coroutines.context2.f_2 n;

    public a_2(coroutines.context2.f_2 context) { n = context; }

    public boolean a() { return true; }

    public java.util.concurrent.CancellationException g() { return new java.util.concurrent.CancellationException(); }

    public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }

    public CoroutineContext getCoroutineContext() { return EmptyCoroutineContext.INSTANCE; }

    public void resumeWith(Object result) {}
}
