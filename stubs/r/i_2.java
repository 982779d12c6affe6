// Stand-in: R8 name for the constraint solver's HelperWidget (compile-only; q0 = widgets, r0 = count).
package r;

public class i_2 extends e_2 {
    public e_2[] q0 = new e_2[4];
    public int r0;
}
