// Stand-in: R8 name for firebase-components EventHandler (compile-only).
package q6;

public interface b_2 {
    void a(a_2 event);
}
