// Stand-in: R8 name for kotlin.jvm.internal.Reflection (a(Class) = getOrCreateKotlinClass, field a = its factory).
package ba;

public final class k_2 {
    public static final k_2 a = new k_2();

    public static kotlin.reflect.KClass a(Class c) { return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(c); }

    /** renderLambdaToString, for the app's R8 coroutine bodies (which are no kotlin FunctionBase). */
    public String a(Object lambda) { return lambda.getClass().getName(); }
}
