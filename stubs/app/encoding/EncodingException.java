// Stand-in: firebase-encoders EncodingException.
package app.encoding;

public class EncodingException extends RuntimeException {
    public EncodingException(String message) { super(message); }
}
