package coroutines.context

import common.Symbol
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

val noThreadElements = Symbol("NO_THREAD_ELEMENTS")

// countOrElement is either: null, a number of ThreadContextElements, or the only ThreadContextElement
fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    // A null count is computed here from the context.
    val countOrElement = countOrElement ?: countThreadElements(context)
    return when {
        countOrElement == 0 -> noThreadElements
        // With two or more elements, each element's previous value is kept in a ThreadState in
        // fold order.
        countOrElement is Int -> context.fold(ThreadState(context, countOrElement), UpdateThreadState)
        else -> (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

// oldState is either: noThreadElements, a ThreadState, or the old value of the only ThreadContextElement
fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === noThreadElements) return
    if (oldState is ThreadState) {
        // Elements are restored in reverse update order, so the last one updated is restored
        // first.
        for (i in oldState.elements.indices.reversed()) {
            oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
    } else {
        // With a single element, that element is found again in the context to restore its old
        // value.
        val element = context.fold<ThreadContextElement<*>?>(null, FindThreadElement)
        (element as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
    }
}

fun countThreadElements(context: CoroutineContext): Any =
    context.fold<Any?>(0, CountThreadElements)!!
