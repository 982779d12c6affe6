// Stand-in: R8 name for a Crashlytics shared transform (compile-only).
package d6;

public abstract class a_2 {
}
