// Stand-in: humanised name of firebase-components Deferred (s6.a_2); Handler is its DeferredHandler.
package deferred;

public interface DeferredValue extends s6.a_2 {
    interface Handler extends s6.a_2.a_3 {
        void onDependencyAvailable(ComponentProvider provider);

        @Override default void f(s6.b_2 provider) { onDependencyAvailable((ComponentProvider) provider); }
    }
}
