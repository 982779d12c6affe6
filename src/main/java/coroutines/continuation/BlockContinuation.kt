/*
 * Runs block once on receiver with itself as the continuation. label moves from start (0) to
 * resumed (1), where g returns the resumed value, and any later call raises an error.
 */
package coroutines.continuation

import g9.a_2
import kotlin.coroutines.Continuation

internal class BlockContinuation<R>(
	val delegate: Continuation<*>,
	completion: Continuation<Any?>,
	val block:suspend R.()->Any?,
	val receiver: R
): w9.g_2(completion as u9.d_2<Any?>) {
	var label = 0

	override fun g(o:Any?):Any?{
		while (true){
			when(label){
				0->{
					label = 1
					a_2.l(o)
					return (block as (R, Continuation<Any?>) -> Any?)(receiver, this)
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
