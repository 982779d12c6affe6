/*
 * Keeps two maps from class to encoder, one for object encoders and one for value encoders. A
 * class put into one map is removed from the other. The constructor installs value encoders for
 * String, Boolean and Date. registerEncoder adds an object encoder and returns the registry for
 * chaining. fallbackEncoder starts as MapEntryEncoder.FALLBACK, which rejects any value it gets.
 */
package encoding;

import androidx.annotation.NonNull;
import app.encoding.ObjectEncoder;
import app.encoding.ValueEncoder;
import app.encoding.ValueEncoderContext;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import config.EncoderConfig;

public final class EncoderRegistry implements EncoderConfig {
  public static final DateEncoder DATE_ENCODER = new DateEncoder();

  public final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
  public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
  public ObjectEncoder<Object> fallbackEncoder = MapEntryEncoder.FALLBACK;
  public boolean ignoreNullValues = false;

  public EncoderRegistry() {
    valueEncoders.put(String.class, StringEncoder.INSTANCE);
    // Each removal keeps a class in only one of the two maps.
    objectEncoders.remove(String.class);

    valueEncoders.put(Boolean.class, BooleanEncoder.INSTANCE);
    objectEncoders.remove(Boolean.class);

    valueEncoders.put(Date.class, DATE_ENCODER);
    objectEncoders.remove(Date.class);
  }

  @NonNull
  @Override
  public EncoderConfig registerEncoder(@NonNull Class clazz,
      @NonNull ObjectEncoder encoder) {
    objectEncoders.put(clazz, encoder);
    // Registering an object encoder for String, Boolean or Date therefore replaces the built-in
    // value encoder.
    valueEncoders.remove(clazz);
    return this;
  }

  public static final class DateEncoder implements ValueEncoder {

    public static final DateFormat ISO_FORMAT;

    static {
      // Writes milliseconds and a literal Z; this is correct because the zone is set to UTC below.
      // For example, epoch 0 gives "1970-01-01T00:00:00.000Z".
      ISO_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
      ISO_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Casts obj to Date and ctx to ValueEncoderContext; any other type throws ClassCastException.
     */
    @Override
    public void encode(@NonNull Object obj, @NonNull Object ctx) throws IOException {
      ((ValueEncoderContext) ctx).add(ISO_FORMAT.format((Date) obj));
    }
  }
}
