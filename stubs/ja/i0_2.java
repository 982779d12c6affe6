// Stand-in: R8 name for kotlinx.coroutines.Dispatchers (b = Default).
package ja;

public final class i0_2 {
    public static final y_2 b = new y_2() {};
}
