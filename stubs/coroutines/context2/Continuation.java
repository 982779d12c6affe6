// Stand-in: alias name for kotlin.coroutines.Continuation.
package coroutines.context2;

public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {}
