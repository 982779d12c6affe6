// Stand-in: R8 name for kotlinx.coroutines.internal.DispatchedContinuation.
package la;

public interface e_2 {}
