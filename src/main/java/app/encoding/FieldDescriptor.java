/*
 * Names an encoded field and carries class-keyed properties; equals and hashCode use both the name
 * and the properties, so same-named descriptors with different properties are different keys.
 */
package app.encoding;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof FieldDescriptor)) return false;

        FieldDescriptor descriptor = (FieldDescriptor) object;
        return name.equals(descriptor.name) && properties.equals(descriptor.properties);
    }

    /**
     * Factory method to create a new instance with no additional properties.
     *
     * @param name of the field
     * @return a new instance of {@link FieldDescriptor}
     */
    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public int hashCode() {
        // Example: a name hash of 5 and a properties hash of 2 give 5*31+2 = 157, which matches
        // equals because both combine name and properties.
        return name.hashCode() * 31 + properties.hashCode();
    }

    @Override
    public String toString() {
        // Prints only the property values, not their class keys.
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }

    /**
     * The builder argument is not used; the result matches the two-argument constructor.
     */
    public FieldDescriptor(String name, Map properties, FieldDescriptorBuilder builder) {
        this.name = name;
        this.properties = properties;
    }

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }
}
