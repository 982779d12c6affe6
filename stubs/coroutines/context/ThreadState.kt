// Stand-in: kotlinx.coroutines.internal.ThreadState (private in kotlinx): one slot per ThreadContextElement.
package coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Fields only, without kotlinx's append and restore; elements sit in Slots.
 */
class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField val values = arrayOfNulls<Any>(n)
    @JvmField val elements = Slots(n)
    @JvmField var index = 0

    class Slots(n: Int) {
        private val slots = arrayOfNulls<ThreadContextElement<*>>(n)
        val indices get() = slots.indices
        @Suppress("UNCHECKED_CAST")
        operator fun get(i: Int) = slots[i] as ThreadContextElement<Any?>?
        operator fun set(i: Int, element: ThreadContextElement<*>) { slots[i] = element }
    }
}
