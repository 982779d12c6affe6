// Stand-in: firebase-components Deferred and its DeferredHandler.
package deferred;

public interface Deferred<T> {
    void whenAvailable(DeferredHandler<T> handler);

    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
