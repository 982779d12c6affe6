package w9;

import ba.k_2;
import kotlin.jvm.internal.Intrinsics;

public abstract class h_2
  extends c_2
  implements ba.f_2<Object>
{
  public final int p;
  
  public h_2(int p, u9.d_2<Object> completion)
  {
    super(completion);
    this.p = p;
  }
  
  @Override
  public int b()
  {
    return p;
  }
  
  @Override
  public String toString()
  {
    String s;
    // With m null, the lambda rendering from k_2 replaces the inherited text.
    if (m == null)
    {
      s = k_2.a.a(this);
      Intrinsics.checkNotNullExpressionValue(s, "Reflection.renderLambdaToString(this)");
    }
    else
    {
      s = super.toString();
    }
    return s;
  }
}
