// Stand-in: R8 name for kotlinx.coroutines.internal.ScopeCoroutine.
package coroutines.context;

public class o_2<T> extends ja.a_2<T> {
    public o_2(coroutines.context2.f_2 context, u9.d_2 completion) { super(context); }
}
