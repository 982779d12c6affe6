// Stand-in: R8 name for kotlin.jvm.internal.Lambda (kept off kotlin.Function so raw FunctionN subclasses compile).
package ba;

public abstract class g_2<R> extends Lambda<R> {
    public g_2(int arity) { super(arity); }
}
