// Stand-in: firebase-encoders ObjectEncoder.
package app.encoding;

import java.io.IOException;

/**
 * The context here is a plain Object; the library's encoder receives an ObjectEncoderContext.
 */
public interface ObjectEncoder<T> {
    void encode(T value, Object ctx) throws IOException;
}
