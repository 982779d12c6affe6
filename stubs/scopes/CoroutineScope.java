// Stand-in: alias name for kotlinx.coroutines.CoroutineScope, one type with coroutines.CoroutineScope and ja.a0_2.
package scopes;

public interface CoroutineScope extends coroutines.CoroutineScope {}
