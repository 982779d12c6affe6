// Stand-in: firebase-encoders-json's Boolean value encoder.
package encoding;

import app.encoding.ValueEncoder;
import app.encoding.ValueEncoderContext;

public final class BooleanEncoder implements ValueEncoder<Boolean> {
    public static final BooleanEncoder INSTANCE = new BooleanEncoder();

    @Override public void encode(Boolean value, Object ctx) throws java.io.IOException { ((ValueEncoderContext) ctx).add(value.booleanValue()); }
}
