// Stand-in: R8 name for kotlinx BuildersKt.launch (h), kotlin LazyKt.lazy (i), CollectionsKt listOf (j) / arrayListOf (b).
package b9;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public class d_2 {
    /** launch: kotlin suspend lambdas go to the real launch; an R8 body (functions.p_2) runs in a launched lambda. */
    public static Job h(CoroutineScope scope, Object context, Object start, Object block, int mask, Object marker) {
        Function2 body = block instanceof Function2 ? (Function2) block
                : (s, c) -> ((functions.p_2) block).e((scopes.CoroutineScope) ((CoroutineScope) s)::getCoroutineContext,
                        continuations.Resumable.wrap((kotlin.coroutines.Continuation) c));
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, body);
    }

    public static <T> s9.e_2<T> i(Function0<? extends T> initializer) { return new s9.e_2<>(initializer, null, 2); }

    public static <T> java.util.List<T> j(T element) { return kotlin.collections.CollectionsKt.listOf(element); }

    public static <T> java.util.ArrayList<T> b(T... elements) { return kotlin.collections.CollectionsKt.arrayListOf(elements); }
}
