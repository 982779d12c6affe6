package util.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

/**
 * Represents a generic type {@code T}.
 *
 * <p>You can use this class to capture generic type information, overcoming type erasure.
 *
 * @param <T> the type represented by this object
 */
public class TypeToken<T> {

    public final int hash;
    public final Class<? super T> rawType;
    public final Type type;

    /**
     * Constructs a new instance based on the provided type argument.
     */
    @SuppressWarnings("unchecked")
    public TypeToken() {

        // Calling this constructor directly, with no subclass, leaves the generic superclass as a
        // plain Class. The type must therefore come from a subclass, such as an anonymous one.
        if (getClass().getGenericSuperclass() instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }

        type = $Gson$Types.canonicalize(((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
        rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        // The hash is computed once from the canonical type. Since all fields are final, it cannot
        // drift from the type.
        hash = type.hashCode();
    }

    /**
     * Constructs a new instance for the given type.
     */
    @SuppressWarnings("unchecked")
    public TypeToken(Type type) {
        // A null type throws NullPointerException here, before canonicalization.
        this.type = $Gson$Types.canonicalize(Objects.requireNonNull(type));
        rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        // Equality compares the full canonical types through $Gson$Types, not just rawType.
        return o instanceof TypeToken<?>
                && $Gson$Types.equals(type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }

    public final Type getType() {
        return type;
    }
}
