// Stand-in: alias name for kotlin.coroutines.Continuation; also every other alias of it, so one wrapper serves them all.
package continuations;

import kotlin.coroutines.CoroutineContext;

public interface Resumable<T> extends coroutines.context2.Continuation<T>, coroutines.context2.d_2<T> {
    static <T> Resumable<T> wrap(kotlin.coroutines.Continuation<T> c) {
        return c instanceof Resumable ? (Resumable<T>) c : new Resumable<T>() {
            public CoroutineContext getContext() { return c.getContext(); }

            public void resumeWith(Object result) { c.resumeWith(result); }
        };
    }
}
