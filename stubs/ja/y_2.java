// Stand-in: R8 name for kotlinx.coroutines.CoroutineDispatcher.
package ja;

public abstract class y_2 implements u9.e_2 {}
