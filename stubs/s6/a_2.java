// Stand-in: R8 name for firebase-components Deferred (a_3 = DeferredHandler, f = handle).
package s6;

public interface a_2<T> {
    interface a_3<T> {
        void f(b_2<T> provider);
    }
}
