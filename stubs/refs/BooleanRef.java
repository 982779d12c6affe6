// Stand-in: alias name for kotlin.jvm.internal.Ref.BooleanRef (final in kotlin, so a plain holder).
package refs;

public class BooleanRef implements java.io.Serializable {
    public boolean element;
}
