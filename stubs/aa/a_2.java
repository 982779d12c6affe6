// Stand-in: R8 name for kotlin.jvm.functions.Function0 (a = invoke).
package aa;

public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
    R a();

    default R invoke() { return a(); }
}
