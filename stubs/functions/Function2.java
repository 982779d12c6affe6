// Stand-in: alias name for kotlin.jvm.functions.Function2, kept plain (its users also extend a kotlin SuspendLambda).
package functions;

public interface Function2<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}
