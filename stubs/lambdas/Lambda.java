// Stand-in: alias name for kotlin.jvm.internal.Lambda (kept off kotlin.Function so raw FunctionN subclasses compile).
package lambdas;

public abstract class Lambda<R> implements java.io.Serializable {
    public Lambda(int arity) {}
}
