// Stand-in: R8 name for data-transport SynchronizationException (compile-only).
package l3;

public class a_2 extends RuntimeException {
}
