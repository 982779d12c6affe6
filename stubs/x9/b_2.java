// Stand-in: R8 name for kotlin.internal.PlatformImplementations (a = INSTANCE, a(t, e) = addSuppressed).
package x9;

public final class b_2 {
    public static final b_2 a = new b_2();

    public void a(Throwable t, Throwable exception) { kotlin.ExceptionsKt.addSuppressed(t, exception); }
}
