package w9;

import kotlin.jvm.internal.Intrinsics;

public abstract class c_2
  extends a_2
{
  public transient u9.d_2<Object> n;
  public final u9.f_2 o;
  
  public c_2(u9.d_2<Object> completion)
  {
    // Context defaults to completion.d(), or to null when there is no completion.
    this(completion, completion != null ? completion.d() : null);
  }
  
  public c_2(u9.d_2<Object> completion, u9.f_2 context)
  {
    super(completion);
    this.o = context;
  }
  
  @Override
  public void h()
  {
    u9.d_2<Object> n = this.n;
    // Skipped when n is unset or is this object; n always ends as b_2.m.
    if ((n != null) && (n != this))
    {
      u9.f_2 o = this.o;
      Intrinsics.checkNotNull(o);
      int l = u9.e_2.l;
      u9.f_2.b_2 interceptor = o.get(u9.e_2.a_2.m);
      Intrinsics.checkNotNull(interceptor);
      ((u9.e_2)interceptor).B(n);
    }
    this.n = b_2.m;
  }
  
  @Override
  public u9.f_2 d()
  {
    u9.f_2 o = this.o;
    Intrinsics.checkNotNull(o);
    return o;
  }
}
