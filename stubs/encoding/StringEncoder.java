// Stand-in: firebase-encoders-json's String value encoder.
package encoding;

import app.encoding.ValueEncoder;
import app.encoding.ValueEncoderContext;

public final class StringEncoder implements ValueEncoder<String> {
    public static final StringEncoder INSTANCE = new StringEncoder();

    @Override public void encode(String value, Object ctx) throws java.io.IOException { ((ValueEncoderContext) ctx).add(value); }
}
