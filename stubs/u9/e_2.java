// Stand-in: R8 name for kotlin.coroutines.ContinuationInterceptor (a_2.m = Key, B = releaseInterceptedContinuation).
package u9;

public interface e_2 extends f_2.b_2 {
    default void B(d_2<?> continuation) {}

    final class a_2 {
        public static final a_2 m = new a_2();
    }
}
