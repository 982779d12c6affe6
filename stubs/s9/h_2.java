// Stand-in: R8 name for kotlin.Unit (a = INSTANCE).
package s9;

public final class h_2 {
    public static final h_2 a = new h_2();

    public String toString() { return kotlin.Unit.INSTANCE.toString(); }
}
