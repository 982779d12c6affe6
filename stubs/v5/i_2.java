// Stand-in: R8 name for firebase-components ComponentRuntime's constant (compile-only).
package v5;

public final class i_2 {
    public static int g;
}
