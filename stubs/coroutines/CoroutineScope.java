// Stand-in: alias name for kotlinx.coroutines.CoroutineScope, one type with ja.a0_2.
package coroutines;

public interface CoroutineScope extends ja.a0_2 {}
