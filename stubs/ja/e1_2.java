// Stand-in: R8 name for kotlinx.coroutines.LazyStandaloneCoroutine.
package ja;

public class e1_2<T> extends a_2<T> {
    public e1_2(coroutines.context2.f_2 context, functions.p_2 block) { super(context); }
}
