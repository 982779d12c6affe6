// Stand-in: R8 name for kotlinx.coroutines.Job (b_2.m = Key, a = isActive, g = getCancellationException).
package ja;

public interface x0_2 extends u9.f_2.b_2 {
    boolean a();

    java.util.concurrent.CancellationException g();

    final class b_2 {
        public static final b_2 m = new b_2();
    }
}
