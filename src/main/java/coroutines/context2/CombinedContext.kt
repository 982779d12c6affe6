/*
 * Stores a coroutine context as a left-leaning chain: each node adds one element to a left side
 * that is either another node or a single element. get, contains and size walk the chain in loops,
 * while fold recurses.
 */
package coroutines.context2

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
	val left: CoroutineContext,
	val element: CoroutineContext.Element
) : CoroutineContext, Serializable {
	override fun equals(other:Any?): Boolean {
		// Equal when sizes match and every element of this is found in other, so element order is
		// ignored.
		return this === other || other is CombinedContext && other.size() == size() && other.contains(this)
	}


	// true when every element of [element] is found in this context
	private fun contains(element: CombinedContext):Boolean{
		var cur = element
		while (true){
			if (get(cur.element.key) != cur.element)
				return false
			val next = cur.left
			if (next is CombinedContext){
				cur = next
			}else{
				// The innermost left is taken as one element, because minusKey never leaves a node
				// with an empty left.
				next as CoroutineContext.Element
				return get(next.key) == next
			}
		}
	}

	fun size():Int{
		var cur = this
		// Starts at 2 because the innermost node holds two elements; three nested nodes give 2 + 1
		// + 1 = 4.
		var size = 2
		while (true){
			cur = cur.left as? CombinedContext ?: return size
			size++
		}
	}

	/**
	 * Oldest first: for [A, B, C], the operation sees A, then B, then C.
	 */
	override fun <R> fold(initial:R,operation: (R,CoroutineContext.Element)->R):R =
		operation(left.fold(initial,operation),element)


	override fun <E : CoroutineContext.Element> get(key:CoroutineContext.Key<E>):E?{
		var cur = this
		while (true){
			// The newest element is checked first.
			cur.element[key]?.let { return it }
			val next = cur.left
			if (next is CombinedContext){
				cur = next
			}else
				return next[key]
		}

	}

	/**
	 * Recursion makes this the sum of all element hashes, which does not depend on order, just as
	 * equals does not.
	 */
	override fun hashCode(): Int = left.hashCode()+element.hashCode()

	override fun minusKey(key:CoroutineContext.Key<*>):CoroutineContext{
		element[key]?.let { return left }
		val newLeft = left.minusKey(key)
		return when{
			// Reuses this when nothing was removed, and collapses to the bare element when left
			// empties.
			newLeft === left ->this
			newLeft === EmptyCoroutineContext ->element
			else->CombinedContext(newLeft,element)
		}
	}

	override fun toString():String =
		"["+fold("",{acc,element ->if (acc.length == 0) element.toString() else "$acc, $element"})+"]"
}
