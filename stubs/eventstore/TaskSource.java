// Stand-in: data-transport SQLiteEventStore query lambda (compile-only).
package eventstore;

public interface TaskSource {
    Object compute();
}
