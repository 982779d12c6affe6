// Stand-in: alias name for kotlin.jvm.internal.Ref.IntRef (final in kotlin, so a plain holder).
package refs;

public class IntRef implements java.io.Serializable {
    public int element;
}
