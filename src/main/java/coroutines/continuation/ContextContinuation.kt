/*
 * Follows the same two-step label scheme as BlockContinuation but also takes completionContext.
 * The first g call starts block on receiver; a call at label 1 returns the value it was given.
 */
package coroutines.continuation

import g9.a_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal class ContextContinuation<T>(
	val delegate: Continuation<*>,
	val customContext: CoroutineContext,
	completion: Continuation<Any?>,
	completionContext: CoroutineContext,
	val block: suspend T.() -> Any?,
	val receiver: T
):w9.c_2(completion as u9.d_2<Any?>,completionContext as u9.f_2){
	var label = 0

	override fun g(o:Any?):Any?{
		while (true){
			when(label){
				0->{
					label = 1
					a_2.l(o)
					// block receives this as its continuation, so if it suspends, its result comes
					// back through g with label 1.
					return (block as (T, Continuation<Any?>) -> Any?)(receiver, this)
				}
				1->{
					label = 2
					a_2.l(o)
					return o
				}
				else->error("This coroutine had already completed")

			}
		}
	}
}
