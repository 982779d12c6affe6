// Stand-in: data-transport SQLiteEventStore count lambda (compile-only).
package eventstore;

public interface CountSource {
    Object count();
}
