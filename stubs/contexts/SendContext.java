// Stand-in: data-transport TransportContext (compile-only type).
package contexts;

public abstract class SendContext {
}
