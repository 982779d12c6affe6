/*
 * Sink for named field values during encoding; each add overload takes a FieldDescriptor and
 * returns an ObjectEncoderContext so calls can be chained.
 */
package app.encoding;

import java.io.IOException;

public interface ObjectEncoderContext {

  public ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;

  public ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException;

  public ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;

  public ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException;
}
