// Stand-in: R8 name for kotlinx.coroutines.CoroutineScope (l = coroutineContext, as the first commit's launch copy reads it).
package ja;

public interface a0_2 extends kotlinx.coroutines.CoroutineScope {
    default coroutines.context2.f_2 l() { return coroutines.context2.g_2.m; }
}
