/*
 * Fold step, started at 0, tallying ThreadContextElements and passing other elements through
 * unchanged.
 */
package coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

object CountThreadElements : Lambda<Any?>(2), Function2<Any?, CoroutineContext.Element, Any?> {
    override operator fun invoke(count: Any?, element: CoroutineContext.Element): Any? {
        if (element is ThreadContextElement<*>) {
            // A lone element held as the result counts as 1: 0 becomes that element, then the next
            // one gives 2.
            val n = count as? Int ?: 1
            return if (n == 0) element else n + 1
        }

        return count
    }
}
