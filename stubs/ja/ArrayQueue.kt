// Stand-in: kotlinx.coroutines.internal.ArrayQueue (internal in kotlinx): its elements, head and tail.
package ja

class ArrayQueue<T : Any> {
    @JvmField var elements = arrayOfNulls<Any>(16)
    @JvmField var head = 0
    @JvmField var tail = 0
}
