// Stand-in: kotlinx.coroutines.android.HandlerContext (internal in kotlinx): hands on to asCoroutineDispatcher.
package ui.handler

import android.os.Handler
import kotlinx.coroutines.android.asCoroutineDispatcher

fun HandlerContext(handler: Handler, name: String?, invokeImmediately: Boolean) = handler.asCoroutineDispatcher(name)
