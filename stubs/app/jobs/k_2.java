// Stand-in: R8 name for data-transport Uploader (compile-only: the fields and call the jobs use).
package app.jobs;

import android.content.Context;
import d3.p_2;

public abstract class k_2 {
    public Context a;
    public k3.d_2 c;
    public Scheduler d_4;
    public l3.b_2 f;
    public Clock g;
    public Metrics i;

    public abstract void a(p_2 context, int attempt);

    public interface Scheduler { void a(p_2 context, int attempt); }

    public interface Clock { long a(); }

    public interface Metrics { void a(int count, h3.c_2.a_2 reason, String logSource); }
}
