/*
 * Supplies the calling thread's ThreadLocalRandom as PlatformRandom's generator, so each thread
 * uses its own instance and none is created per call.
 */
package util.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import random.PlatformRandom;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomProvider extends PlatformRandom {
    @Override
    public Random createRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "ThreadLocalRandom.current()");
        return current;
    }
}
