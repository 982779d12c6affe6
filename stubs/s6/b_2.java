// Stand-in: R8 name for firebase-components Provider (get).
package s6;

public interface b_2<T> {
    T get();
}
