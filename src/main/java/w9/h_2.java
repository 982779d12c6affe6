/*
 * Subclass of c_2 that records a fixed arity for FunctionBase and builds its string form depending
 * on the inherited field m.
 */
package w9;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class h_2
  extends c_2
  implements FunctionBase<Object>
{
  public final int arity;
  
  public h_2(int arity, u9.d_2<Object> completion)
  {
    super(completion);
    this.arity = arity;
  }
  
  @Override
  public int getArity()
  {
    return arity;
  }
  
  @Override
  public String toString()
  {
    String s;
    // When m is null, the text comes from Reflection.renderLambdaToString. Otherwise the
    // superclass's toString is used.
    if (m == null)
    {
      s = Reflection.renderLambdaToString(this);
      Intrinsics.checkNotNullExpressionValue(s, "Reflection.renderLambdaToString(this)");
    }
    else
    {
      s = super.toString();
    }
    return s;
  }
}
