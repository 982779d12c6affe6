// Stand-in: R8 name for kotlin.jvm.functions.Function2 (e = invoke), kept plain.
package functions;

public interface p_2<P1, P2, R> {
    R e(P1 p1, P2 p2);
}
