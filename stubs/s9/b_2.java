// Stand-in: R8 name for kotlin.Lazy, one type with app.util.Lazy and app.util.b_2.
package s9;

public interface b_2<T> extends app.util.Lazy<T> {}
