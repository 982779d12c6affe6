// Stand-in: alias name for kotlin.jvm.internal.Ref.LongRef (final in kotlin, so a plain holder).
package support;

public class ImageSelectionStats implements java.io.Serializable {
    public long totalSize;
}
