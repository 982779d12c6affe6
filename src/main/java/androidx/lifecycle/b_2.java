/*
 * Declares an empty ViewModel subclass that adds no state or behavior.
 */
package androidx.lifecycle;

public class b_2 extends ViewModel {

}
