// Stand-in: R8 name for Play Core tasks OnCompleteListener (b = onComplete).
package h4;

public interface c_2 {
    void b(h_2 task);
}
