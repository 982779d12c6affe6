// Stand-in: R8 name for kotlin.ranges.IntRange (final in kotlin): hands on to it.
package fa;

public final class c_2 {
    private final kotlin.ranges.IntRange range;

    public c_2(int start, int endInclusive) { range = new kotlin.ranges.IntRange(start, endInclusive); }

    public String toString() { return range.toString(); }
}
