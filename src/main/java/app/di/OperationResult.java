package app.di;

/** The outcome of a save or delete: a value, or the exception that stopped it. */
public abstract class OperationResult<T> {

    public static final class Success<T> extends OperationResult<T> {
        public final T value;

        public Success(T value) {
            this.value = value;
        }
    }

    public static class Failure<T> extends OperationResult<T> {
        public final Exception exception;

        public Failure(Exception exception) {
            this.exception = exception;
        }
    }

    /** The name the output screens read a failure under. */
    public static final class Error<T> extends Failure<T> {
        public Error(Exception exception) {
            super(exception);
        }
    }
}
