// Stand-in: R8 name for the constraint solver's LinearSystem (compile-only signatures used by r/a_2).
package p;

public class d_2 {
    public i_2 l(Object anchor) { return new i_2(); }
    public void e(i_2 variable, int value) {}
    public b_2 m() { return new b_2(); }
    public i_2 n() { return new i_2(); }
    public void c(b_2 row) {}
    public void d(i_2 a, i_2 b, int margin, int strength) {}
}
