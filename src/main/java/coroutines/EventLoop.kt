/*
 * A base dispatcher that counts its users and keeps a growable circular queue of unconfined tasks,
 * run one per call. A single Long holds ordinary uses in its low 32 bits and unconfined uses in
 * its high bits, so increments and decrements must pair up with the same flag.
 */
package coroutines

import ja.ArrayQueue
import ja.h0_2
import kotlinx.coroutines.CoroutineDispatcher

abstract class EventLoop : CoroutineDispatcher() {
    var useCount = 0L
    var shared = false
    var unconfinedQueue: ArrayQueue<h0_2<*>>? = null

    /**
     * True once at least one unconfined use is counted, since delta(true) is 2^32 = 4294967296.
     */
    fun isUnconfinedLoopActive(): Boolean = useCount >= delta(true)

    open fun shutdown() {}

    // Unconfined uses are counted in the upper 32 bits
    fun delta(unconfined: Boolean) = if (unconfined) (1L shl 32) else 1L

    fun incrementUseCount(unconfined: Boolean) {
        useCount = delta(unconfined) + useCount
        if (!unconfined) shared = true
    }

    /**
     * Shutdown happens only when the combined count falls to zero or below and an ordinary use was
     * ever counted. For example, the calls inc(false), inc(true), dec(true), dec(false) give 1,
     * 4294967297, 1, 0, and then shutdown runs.
     */
    fun decrementUseCount(unconfined: Boolean) {
        useCount -= delta(unconfined)
        if (useCount > 0) return
        if (shared) shutdown()
    }

    // Appends a task to the circular queue, doubling its capacity once it is full
    fun dispatchUnconfined(task: h0_2<*>) {
        var queue = unconfinedQueue
        if (queue == null) {
            queue = ArrayQueue()
            unconfinedQueue = queue
        }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // Masking with size-1 wraps the index correctly only because the capacity is a power of
        // two, which doubling preserves.
        val next = (elements.size - 1) and (tail + 1)
        queue.tail = next
        val head = queue.head
        // When tail meets head the queue is full. With size 8 and head 3, slots 3..7 move to 0..4
        // and slots 0..2 move to 5..7, leaving head 0 and tail 8 in a 16-slot array.
        if (next == head) {
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(newElements, startIndex = head)
            val current = queue.elements
            val currentHead = queue.head
            current.copyInto(newElements, current.size - currentHead, endIndex = currentHead)
            queue.elements = newElements
            queue.head = 0
            queue.tail = size
        }
    }

    // Runs the next queued task, if any
    fun processUnconfinedEvent(): Boolean {
        val queue = unconfinedQueue ?: return false
        val head = queue.head
        val task: h0_2<*>? = if (head == queue.tail) null else {
            val elements = queue.elements
            val element = elements[head]
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
            element as h0_2<*>
        }
        if (task == null) return false
        task.run()
        return true
    }
}
