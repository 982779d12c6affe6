// Stand-in: R8 name for data-transport TransportContext (compile-only).
package d3;

public abstract class p_2 {
}
