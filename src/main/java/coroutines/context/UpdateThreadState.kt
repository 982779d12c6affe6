/*
 * Fold step that applies updateThreadContext to each ThreadContextElement, storing each element
 * and its returned value in the shared ThreadState.
 */
package coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

object UpdateThreadState : Lambda<Any?>(2),
    Function2<Any?, CoroutineContext.Element, Any?> {
    override operator fun invoke(result: Any?, element: CoroutineContext.Element): Any? {
        val state = result as ThreadState
        if (element is ThreadContextElement<*>) {
            element.updateThreadContext(state.context).let { value ->
                val i = state.index
                // values[i] and elements[i] stay paired, and index marks the next free slot.
                state.values[i] = value
                state.index = i + 1
                state.elements[i] = element
            }
        }

        return state
    }
}
