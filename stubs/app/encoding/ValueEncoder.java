// Stand-in: firebase-encoders ValueEncoder.
package app.encoding;

import java.io.IOException;

/**
 * The context here is a plain Object; the library's encoder receives a ValueEncoderContext.
 */
public interface ValueEncoder<T> {
    void encode(T value, Object ctx) throws IOException;
}
