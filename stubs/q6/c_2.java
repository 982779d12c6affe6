// Stand-in: R8 name for firebase-components Publisher (compile-only).
package q6;

public interface c_2 {
}
