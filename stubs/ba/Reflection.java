// Stand-in: alias name for kotlin.jvm.internal.Reflection.
package ba;

public final class Reflection {
    public static kotlin.reflect.KClass getOrCreateKotlinClass(Class c) { return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(c); }
}
