// Stand-in: R8 name for kotlin.reflect.KClass.
package ga;

public interface a_2<T> extends kotlin.reflect.KClass<T> {}
