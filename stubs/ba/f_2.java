// Stand-in: R8 name for kotlin.jvm.internal.FunctionBase (b = getArity); kept off kotlin.Function.
package ba;

public interface f_2<R> {
    int b();
}
