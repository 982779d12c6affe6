// Stand-in: kotlinx.coroutines.internal.ArrayQueue (internal in kotlinx): a = elements, b = head, c = tail.
package ja

class ArrayQueue<T : Any> {
    @JvmField var a = arrayOfNulls<Any>(16)
    @JvmField var b = 0
    @JvmField var c = 0
}
