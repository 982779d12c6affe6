/*
 * Declares an abstract class that implements CoroutineScope and adds no members.
 */
package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

public abstract class h_2 implements CoroutineScope {

}
