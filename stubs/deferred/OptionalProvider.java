// Stand-in: firebase-components OptionalProvider with its empty provider (compile-only).
package deferred;

public abstract class OptionalProvider implements Deferred, Provider {
    public static Provider EMPTY_PROVIDER;
    public Deferred.DeferredHandler handler;
    public Provider delegate;
}
