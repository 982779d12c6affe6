// Stand-in: firebase-encoders EncodingException as the data-transport backend catches it (compile-only).
package encoding;

public class EncodeException extends RuntimeException {
}
