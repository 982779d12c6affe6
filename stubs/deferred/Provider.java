// Stand-in: firebase-components Provider.
package deferred;

public interface Provider<T> {
    T get();
}
