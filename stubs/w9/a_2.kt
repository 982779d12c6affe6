// Stand-in: R8 name for kotlin BaseContinuationImpl (m = completion, g = invokeSuspend, a = create); Kotlin, so Kotlin subclasses see resumeWith.
package w9

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class a_2(@JvmField val m: u9.d_2<Any?>?) : continuations.Resumable<Any?> {
    abstract fun g(o: Any?): Any?

    open fun a(value: Any?, completion: u9.d_2<*>?): u9.d_2<*> = throw UnsupportedOperationException("create")

    open fun a(value: Any?, completion: coroutines.context2.d_2<*>?): u9.d_2<*> = throw UnsupportedOperationException("create")

    open fun h() {}

    override val context: CoroutineContext get() = m?.context ?: EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        val o = g(result.getOrThrow())
        if (o !== COROUTINE_SUSPENDED) m?.resumeWith(Result.success(o))
    }
}
