// Stand-in: firebase-encoders DataEncoder (compile-only).
package encoding;

public interface DataEncoder {
}
