// Stand-in: R8 name for kotlinx.coroutines.internal.DispatchedContinuationKt (a = resumeCancellableWith): resumes on the
// real kotlinx IO dispatcher.
package la;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class f_2 {
    public static void a(u9.d_2<Object> continuation, Object value, Function1 onCancellation) {
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> {
            continuation.m(value);
            return kotlin.Unit.INSTANCE;
        });
    }
}
