// Stand-in: humanised name of firebase-components Provider (s6.b_2).
package deferred;

public interface ComponentProvider extends s6.b_2 {
}
