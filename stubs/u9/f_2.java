// Stand-in: R8 name for kotlin.coroutines.CoroutineContext (b_2 = Element), one type with coroutines.context2.f_2.
package u9;

public interface f_2 extends coroutines.context2.f_2 {
    interface b_2 extends f_2 {}
}
