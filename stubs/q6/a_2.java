// Stand-in: R8 name for firebase-components Event (compile-only).
package q6;

public abstract class a_2 {
}
