// Stand-in: firebase-encoders FieldDescriptor.Builder (compile-only).
package app.encoding;

public final class FieldDescriptorBuilder {
}
