// Stand-in: R8 name for kotlinx.coroutines.DispatchedTask.
package ja;

public abstract class h0_2<T> implements Runnable {}
