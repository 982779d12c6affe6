// Stand-in: R8 name for the constraint solver's ConstraintAnchor (compile-only signatures used by r/a_2).
package r;

public class d_2 {
    public enum a_2 { LEFT, TOP, RIGHT, BOTTOM }

    public final e_2 d;
    public d_2 f;
    public int g;
    public p.i_2 i;

    public d_2(e_2 owner) { d = owner; }

    public int c() { return 0; }
    public boolean e() { return f != null; }
}
