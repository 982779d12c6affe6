// Stand-in: R8 name for firebase-components OptionalProvider's empty provider (compile-only).
package v5;

public final class r_2 {
    public static s6.b_2 a;
}
