// Stand-in: R8 name for kotlinx.coroutines.DispatchedCoroutine.
package ja;

public class g0_2<T> extends a_2<T> {
    public g0_2(coroutines.context2.f_2 context, u9.d_2 completion) { super(context); }

    public Object U() { return null; }
}
