package util.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import random.PlatformRandom;

import runtime.Intrinsics;

public final class ThreadLocalRandomProvider extends PlatformRandom {
    @Override
    public Random createRandom() {
        // Each thread gets its own generator, so the returned instance should not be shared across
        // threads.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.f(current, "ThreadLocalRandom.current()");
        return current;
    }
}
