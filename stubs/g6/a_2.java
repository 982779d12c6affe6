// Stand-in: R8 holder of a Crashlytics shared transform (compile-only).
package g6;

public final class a_2 {
    public static d6.a_2 b;
}
