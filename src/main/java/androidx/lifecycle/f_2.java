/*
 * Declares an interface with one method that returns a ViewModelProvider.Factory.
 */
package androidx.lifecycle;

public interface f_2 {
	ViewModelProvider.Factory u();
}
