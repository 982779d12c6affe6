// Stand-in: data-transport TransportContext (compile-only).
package contexts;

public abstract class TransportContext {
}
