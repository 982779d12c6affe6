// Stand-in: R8 name for data-transport EventStore as the Uploader calls it (compile-only).
package k3;

import d3.p_2;

public interface d_2 {
    void p(Iterable events);

    void m(p_2 context, long time);

    void d(Iterable events);

    Object x(p_2 context);

    Object r(p_2 context);
}
