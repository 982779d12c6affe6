/*
 * Holds two values with value-based equality: equals compares both parts with Objects.equals,
 * hashCode mixes their hashes with a factor of 31, and toString prints them as (first, second).
 */
package app.util;

import java.io.Serializable;
import java.util.Objects;

/**
 * Represents a generic pair of two values.
 */
public final class Pair2<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Pair2) {
                Pair2 pair = (Pair2) other;
                if (Objects.equals(first, pair.first) && Objects.equals(second, pair.second)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        A first = this.first;
        // A null part counts as 0; for example, a first hash of 2 and a null second give 2 * 31 +
        // 0 = 62.
        int result = (first != null ? first.hashCode() : 0) * 31;
        B second = this.second;
        return result + (second != null ? second.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
