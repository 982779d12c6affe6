package app.util;

import java.io.Serializable;
import java.util.Objects;

/**
 * Generic result value whose failure case is wrapped in {@link Failure}.
 */
public final class Result<T> implements Serializable {

    /**
     * Returns the exception if the given value is a {@link Failure}, otherwise null.
     */
    public static final Throwable exceptionOrNull(Object value) {
        // Any value that is not a Failure, including null, yields null.
        return value instanceof Failure ? ((Failure) value).exception : null;
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        @Override
        public boolean equals(Object other) {
            // Two failures are equal only when their exceptions are equal, which for Throwable is
            // identity unless a subclass overrides equals.
            return other instanceof Failure && Objects.equals(exception, ((Failure) other).exception);
        }

        @Override
        public int hashCode() {
            return exception.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("Failure(").append(exception).append(')').toString();
        }
    }
}
