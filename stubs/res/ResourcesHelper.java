// Stand-in: androidx.core.content.res.ResourcesCompat's private ColorStateList cache (fields only).
package res;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;
import java.util.Objects;
import java.util.WeakHashMap;

public final class ResourcesHelper {
    public static final Object cacheLock = new Object();
    public static final WeakHashMap<CacheKey, SparseArray<CacheEntry>> colorStateCache = new WeakHashMap<>(0);
    public static final ThreadLocal<TypedValue> typedValueHolder = new ThreadLocal<>();

    public static final class CacheKey {
        public final Resources resources;
        public final Resources.Theme theme;

        public CacheKey(Resources resources, Resources.Theme theme) { this.resources = resources; this.theme = theme; }

        @Override public boolean equals(Object o) {
            return o instanceof CacheKey k && resources.equals(k.resources) && Objects.equals(theme, k.theme);
        }

        @Override public int hashCode() { return Objects.hash(resources, theme); }
    }

    public static final class CacheEntry {
        public final ColorStateList value;
        public final Configuration configuration;

        public CacheEntry(ColorStateList value, Configuration configuration) { this.value = value; this.configuration = configuration; }
    }
}
