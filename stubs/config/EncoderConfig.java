// Stand-in: firebase-encoders EncoderConfig.
package config;

import app.encoding.ObjectEncoder;

public interface EncoderConfig {
    /**
     * Only the ObjectEncoder overload; firebase-encoders also registers ValueEncoders.
     */
    EncoderConfig registerEncoder(Class clazz, ObjectEncoder encoder);
}
