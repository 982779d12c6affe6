// Stand-in: data-transport SynchronizationException (compile-only).
package guard;

public class SynchronizationException extends RuntimeException {
}
