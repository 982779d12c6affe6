/*
 * Subclass of a_2 that accepts only a completion whose d() equals u9.g_2.m, and always reports
 * that value from d().
 */
package w9;

public abstract class g_2
  extends a_2
{
  public g_2(u9.d_2<Object> completion)
  {
    super(completion);
    // A null completion passes this check unchanged.
    if ((completion != null) && (completion.d() != u9.g_2.m)) {
      throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
    }
  }
  
  @Override
  public u9.f_2 d()
  {
    return u9.g_2.m;
  }
}
