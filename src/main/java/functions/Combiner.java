/*
 * Declares a generic function that combines a P1 and a P2 into an R.
 */
package functions;

public interface Combiner<P1, P2, R> {

    public R combine(P1 p1, P2 p2);
}
