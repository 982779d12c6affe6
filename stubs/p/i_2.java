// Stand-in: R8 name for the constraint solver's SolverVariable (compile-only; p = strength).
package p;

public class i_2 {
    public int p;
}
