// Stand-in: R8 name for Crashlytics StaticSessionData (compile-only).
package c6;

public abstract class c0_2 {
}
