// Stand-in: R8 name for the constraint solver's ArrayRow (compile-only signatures used by r/a_2).
package p;

public class b_2 {
    public b_2 e(i_2 a, i_2 b, i_2 slack, int margin) { return this; }
    public b_2 f(i_2 a, i_2 b, i_2 slack, int margin) { return this; }
}
