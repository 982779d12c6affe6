// Stand-in: alias name for kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context), seen under the alias scope types.
package app.compressedoutput;

import kotlin.coroutines.CoroutineContext;

public final class ScopeFactory {
    public static scopes.CoroutineScope of(CoroutineContext context) {
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context)::getCoroutineContext;
    }
}
