// Stand-in: R8 name for kotlin.jvm.functions.Function1.
package functions;

public interface l_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {}
