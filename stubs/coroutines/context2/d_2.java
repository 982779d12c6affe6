// Stand-in: alias name for kotlin.coroutines.Continuation, one type with u9.d_2.
package coroutines.context2;

public interface d_2<T> extends u9.d_2<T> {}
