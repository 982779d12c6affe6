package app.util2;

import java.util.Map;

import app.util.Pair2;
import cropoutput.Coroutines;

/**
 * Holds putAllPairs; everything else comes from Coroutines.
 */
public class MapUtils extends Coroutines {
    /**
     * Puts the [Pair2] values as key-value elements into the given [Map].
     *
     * @param K The key type of the map.
     * @param V The value type of the map.
     * @return The given map with the new entries added.
     */
    public static final <K, V, M extends Map<? super K, ? super V>> M putAllPairs(
            Iterable<? extends Pair2<? extends K, ? extends V>> pairs,
            M map) {
        // The given map is changed in place. When keys repeat, the later pair's value replaces the
        // earlier one, as Map.put does. Empty pairs return the map unchanged.
        for (Pair2<? extends K, ? extends V> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
