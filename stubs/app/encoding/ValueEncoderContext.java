// Stand-in: firebase-encoders ValueEncoderContext.
package app.encoding;

import java.io.IOException;

public interface ValueEncoderContext {
    /**
     * Only string and boolean adds exist here; the library also adds numbers and bytes.
     */
    ValueEncoderContext add(String value) throws IOException;

    ValueEncoderContext add(boolean value) throws IOException;
}
