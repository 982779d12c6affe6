// Stand-in: R8 name for firebase-components OptionalProvider (compile-only).
package v5;

public abstract class s_2 implements s6.a_2, s6.b_2 {
    public static s6.a_2.a_3<Object> c;
    public s6.a_2.a_3 a;
    public s6.b_2 b;

    public abstract void a(s6.a_2.a_3 handler);
}
