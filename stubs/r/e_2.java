// Stand-in: R8 name for the constraint solver's ConstraintWidget (compile-only signatures used by r/a_2; nothing reaches it).
package r;

public class e_2 {
    public d_2 I = new d_2(this), J = new d_2(this), K = new d_2(this), L = new d_2(this);
    public d_2[] Q = { I, K, J, L };
    public e_2 U;
    public int Z, a0;
    public String i0;

    public void d(p.d_2 system, boolean optimize) {}
    public boolean e() { return true; }
    public int m() { return 0; }
    public int q() { return 0; }
    public boolean A() { return false; }
    public boolean B() { return false; }
    public d_2 i(d_2.a_2 type) { return type == d_2.a_2.LEFT ? I : type == d_2.a_2.TOP ? J : type == d_2.a_2.RIGHT ? K : L; }
    public void G(int left, int right) {}
    public void H(int top, int bottom) {}
}
