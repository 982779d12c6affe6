// Stand-in: R8 name for a data-transport EventStore cleanup critical section (compile-only).
package b3;

public final class c_2 implements l3.b_2.a_2 {
    public c_2(k3.d_2 store) {
    }

    @Override public Object d() { return null; }
}
