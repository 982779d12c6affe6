// Stand-in: R8 name for kotlin.Lazy.
package app.util;

public interface b_2<T> extends kotlin.Lazy<T> {}
