// Stand-in: R8 name for kotlinx.coroutines.StandaloneCoroutine.
package ja;

public class k1_2<T> extends a_2<T> {
    public k1_2(coroutines.context2.f_2 context, boolean active) { super(context); }
}
