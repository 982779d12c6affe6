/*
 * Builds Handler objects for a Looper and makes them asynchronous through reflection when asked.
 * From API 28 it uses Handler.createAsync; below that it uses the three-argument constructor, and
 * it falls back to a plain Handler.
 */
package ui.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Provides a factory method for [Handler] instances.
 */
object HandlerFactory {

    init {
        // Builds a context for the main looper once; a failure is ignored
        runCatching {
            HandlerContext(createHandler(Looper.getMainLooper(), async = true), null, false)
        }.getOrNull()
    }

    fun createHandler(looper: Looper, async: Boolean): Handler {
        return when {
            async && Build.VERSION.SDK_INT >= 28 -> {
                val method = Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                )
                // createAsync is static, so null is passed as the receiver.
                method.invoke(null, looper) as Handler
            }

            async -> {
                val constructor = try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.java
                    )
                } catch (e: NoSuchMethodException) {
                    // When that constructor is missing, a synchronous handler is returned instead
                    // of failing.
                    return Handler(looper)
                }
                // The arguments are the looper, no callback, and async set to true.
                constructor.newInstance(looper, null, true)
            }

            else -> {
                Handler(looper)
            }
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null
}
