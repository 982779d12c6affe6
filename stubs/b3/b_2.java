// Stand-in: R8 holder of Play Core's no-op completion listener (s).
package b3;

public final class b_2 {
    public static final h4.c_2 s = task -> { };
}
