/*
 * Fold step that returns the first ThreadContextElement met in a context, or null when the context
 * holds none.
 */
package coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

object FindThreadElement : Lambda<ThreadContextElement<*>?>(2), Function2<ThreadContextElement<*>?, CoroutineContext.Element,
        ThreadContextElement<*>?> {
    /**
     * Once result is set, later elements are ignored.
     */
    override operator fun invoke(result: ThreadContextElement<*>?, element: CoroutineContext.Element):
            ThreadContextElement<*>? = result ?: element as? ThreadContextElement<*>
}
