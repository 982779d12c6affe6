// Stand-in: alias name for kotlin.random.AbstractPlatformRandom (internal in kotlin): hands on to asKotlinRandom.
package random;

public abstract class PlatformRandom extends kotlin.random.Random {
    public abstract java.util.Random createRandom();

    public int nextBits(int bitCount) { return kotlin.random.PlatformRandomKt.asKotlinRandom(createRandom()).nextBits(bitCount); }
}
