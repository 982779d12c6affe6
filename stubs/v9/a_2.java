// Stand-in: R8 name for kotlin.coroutines.intrinsics.CoroutineSingletons.
package v9;

public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
