/*
 * One encoder class whose behavior is chosen by kind. Kind 0 is used as the fallback for types
 * with no encoder and throws an EncodingException that names the value's class. Any other kind
 * writes a Map.Entry's key and value under MapFields.KEY and MapFields.VALUE.
 */
package encoding;

import androidx.annotation.NonNull;
import app.encoding.EncodingException;
import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;
import java.io.IOException;
import java.util.Map;
import proto.MapFields;

public final class MapEntryEncoder implements ObjectEncoder {
  public static final MapEntryEncoder FALLBACK = new MapEntryEncoder(0);
  public static final MapEntryEncoder MAP_ENTRY = new MapEntryEncoder(1);

  // 0 rejects every value, any other kind writes a Map.Entry as key and value
  public final int kind;

  public MapEntryEncoder(int kind) {
    this.kind = kind;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void encode(@NonNull Object obj, @NonNull Object context) throws IOException {
    ObjectEncoderContext ctx = (ObjectEncoderContext) context;
    if (kind == 0) {
      // For example, a java.util.UUID gives "Couldn't find encoder for type java.util.UUID".
      throw new EncodingException(
          "Couldn't find encoder for type "
              + obj.getClass().getCanonicalName());
    }
    // Unchecked cast: a value that is not a Map.Entry throws ClassCastException here.
    Map.Entry<Object, Object> entry = (Map.Entry) obj;
    ctx.add(MapFields.KEY, entry.getKey());
    ctx.add(MapFields.VALUE, entry.getValue());
  }
}
