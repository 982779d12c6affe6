/*
 * Subclass of a_2 that stores a context and a transient intercepted field. When no context is
 * given, the context is taken from the completion's d(). h() hands a set intercepted value to the
 * element that context.get returns for u9.e_2.a_2.m, then resets the field. d() returns the stored
 * context, which must not be null.
 */
package w9;

import kotlin.jvm.internal.Intrinsics;

public abstract class c_2
  extends a_2
{
  public transient u9.d_2<Object> intercepted;
  public final u9.f_2 context;
  
  public c_2(u9.d_2<Object> completion)
  {
    // With a null completion the context is null too, and a later d() or h() call fails its null
    // check.
    this(completion, completion != null ? completion.d() : null);
  }
  
  public c_2(u9.d_2<Object> completion, u9.f_2 context)
  {
    super(completion);
    this.context = context;
  }
  
  @Override
  public void h()
  {
    u9.d_2<Object> intercepted = this.intercepted;
    // Skipped when intercepted is unset or is this object; it always ends as b_2.m.
    if ((intercepted != null) && (intercepted != this))
    {
      u9.f_2 context = this.context;
      // These checks throw if the context is missing or holds no element for that key.
      Intrinsics.checkNotNull(context);
      u9.f_2.b_2 interceptor = context.get(u9.e_2.a_2.m);
      Intrinsics.checkNotNull(interceptor);
      ((u9.e_2)interceptor).B(intercepted);
    }
    this.intercepted = b_2.m;
  }
  
  @Override
  public u9.f_2 d()
  {
    // d() throws rather than return null when neither constructor supplied a context.
    u9.f_2 context = this.context;
    Intrinsics.checkNotNull(context);
    return context;
  }
}
