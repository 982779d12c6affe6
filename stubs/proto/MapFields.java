// Stand-in: firebase-encoders-proto map entry field descriptors.
package proto;

import app.encoding.FieldDescriptor;

public final class MapFields {
    public static final FieldDescriptor KEY = FieldDescriptor.of("key");
    public static final FieldDescriptor VALUE = FieldDescriptor.of("value");
}
