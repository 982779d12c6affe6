package coroutines

import ja.ArrayQueue
import ja.h0_2
import ja.y_2

abstract class m0_2 : y_2() {
    var n = 0L
    var o = false
    var p: ArrayQueue<h0_2<*>>? = null

    /**
     * True once at least one unconfined use is counted, since F(true) is 2^32 = 4294967296.
     */
    fun I(): Boolean = n >= F(true)

    open fun shutdown() {}

    // Unconfined uses are counted in the upper 32 bits
    fun F(z: Boolean) = if (z) (1L shl 32) else 1L

    fun H(z: Boolean) {
        n = F(z) + n
        // Any use that is not unconfined marks the loop for shutdown once the count drains.
        if (!z) o = true
    }

    fun E(z: Boolean) {
        n -= F(z)
        if (n > 0) return
        if (o) shutdown()
    }

    // Appends a task to the circular queue, doubling its capacity once it is full
    fun G(task: h0_2<*>) {
        var queue = p
        if (queue == null) {
            queue = ArrayQueue()
            p = queue
        }
        val elements = queue.a
        val tail = queue.c
        elements[tail] = task
        // The mask assumes a power-of-two capacity. With 16 slots, tail 15 wraps to 0.
        val next = (elements.size - 1) and (tail + 1)
        queue.c = next
        val head = queue.b
        // Tail meeting head means full. With 16 slots and head 5, slots 5..15 move to 0..10, slots
        // 0..4 move to 11..15, and the new tail is 16.
        if (next == head) {
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(newElements, startIndex = head)
            val current = queue.a
            val currentHead = queue.b
            current.copyInto(newElements, current.size - currentHead, endIndex = currentHead)
            queue.a = newElements
            queue.b = 0
            queue.c = size
        }
    }

    // Runs the next queued task, if any
    fun J(): Boolean {
        val queue = p ?: return false
        val head = queue.b
        // Head equal to tail means the queue is empty.
        val task: h0_2<*>? = if (head == queue.c) null else {
            val elements = queue.a
            val element = elements[head]
            // The slot is cleared so the queue holds no reference to a task it has already taken.
            elements[head] = null
            queue.b = (head + 1) and (elements.size - 1)
            element as h0_2<*>
        }
        if (task == null) return false
        task.run()
        return true
    }
}
