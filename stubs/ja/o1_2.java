// Stand-in: R8 name for kotlinx.coroutines.UndispatchedCoroutine.
package ja;

public class o1_2<T> extends a_2<T> {
    public o1_2(coroutines.context2.f_2 context, u9.d_2 completion) { super(context); }
}
