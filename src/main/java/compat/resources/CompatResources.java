/*
 * Resolves color state lists and drawables by resource id, with fallbacks below API 23. On those
 * versions, getColorStateList first tries a cache keyed by Context, then XML inflation whose
 * result it stores there. For color ints or failed inflation, it uses a second cache keyed by
 * Resources and Theme in ResourcesHelper, then a second inflation, then the framework. Each cache
 * entry keeps the Configuration it was built under and is dropped on lookup once that differs, and
 * cache access happens under a lock.
 */
package compat.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;

import java.util.WeakHashMap;

import core.DrawableUtils;

import androidx.core.content.res.ColorStateListInflaterCompat;
import res.ResourcesHelper;

@SuppressLint({"RestrictedAPI"})
public final class CompatResources {
    // One TypedValue per thread, reused by isColorInt so lookups do not allocate; the next call on
    // that thread overwrites it.
    public static final ThreadLocal<TypedValue> typedValueHolder = new ThreadLocal<>();
    // Weak keys let an entry disappear once its Context is garbage collected; each SparseArray
    // maps a resource id to the list built for it.
    public static final WeakHashMap<Context, SparseArray<CachedColorStateList>> colorStateListCache = new WeakHashMap<>(0);
    public static final Object cacheLock = new Object();

    public static ColorStateList getColorStateList(Context context, int i) {
        // From API 23 the framework resolves themed color state lists itself, so none of the
        // caches below are used.
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(i);
        }
        ColorStateList colorStateListFromCache = getColorStateListFromCache(context, i);
        if (colorStateListFromCache != null) {
            return colorStateListFromCache;
        }
        ColorStateList inflateColorStateList = inflateColorStateList(context, i);
        if (inflateColorStateList != null) {
            addColorStateListToCache(context, i, inflateColorStateList);
            return inflateColorStateList;
        }
        // Only touches the class; the value is unused.
        Object contextLock = DrawableUtils.lock;
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        if (Build.VERSION.SDK_INT >= 23) {
            return resources.getColorStateList(i, theme);
        }
        // Reached when the id is a color int or inflation failed. Keying by the Resources and
        // Theme pair keeps separate lists for different themes on the same resources.
        ResourcesHelper.CacheKey cacheKey = new ResourcesHelper.CacheKey(resources, theme);
        ColorStateList cachedList = null;
        synchronized (ResourcesHelper.cacheLock) {
            SparseArray<ResourcesHelper.CacheEntry> entries = ResourcesHelper.colorStateCache.get(cacheKey);
            if (entries != null && entries.size() > 0) {
                ResourcesHelper.CacheEntry entry = entries.get(i);
                if (entry != null) {
                    // A configuration change such as rotation makes the entry stale, so it is
                    // removed and the list is rebuilt below.
                    if (entry.configuration.equals(resources.getConfiguration())) {
                        cachedList = entry.value;
                    } else {
                        entries.remove(i);
                    }
                }
            }
        }
        if (cachedList != null) {
            return cachedList;
        }
        ThreadLocal<TypedValue> threadLocal = ResourcesHelper.typedValueHolder;
        TypedValue typedValue = threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        resources.getValue(i, typedValue, true);
        int type = typedValue.type;
        ColorStateList list = null;
        // Types 28 to 31 are TypedValue's color-int range. A plain color has no XML, so it goes to
        // the framework, which builds a single-color list.
        if (!(type >= 28 && type <= 31)) {
            XmlResourceParser xml = resources.getXml(i);
            try {
                list = ColorStateListInflaterCompat.createFromXml(resources, xml, theme);
            } catch (Exception e) {
                Log.e("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        if (list != null) {
            synchronized (ResourcesHelper.cacheLock) {
                WeakHashMap<ResourcesHelper.CacheKey, SparseArray<ResourcesHelper.CacheEntry>> cache = ResourcesHelper.colorStateCache;
                SparseArray<ResourcesHelper.CacheEntry> entries = cache.get(cacheKey);
                if (entries == null) {
                    entries = new SparseArray<>();
                    cache.put(cacheKey, entries);
                }
                // The configuration comes from the key's Resources, the same object compared
                // against on later lookups.
                entries.append(i, new ResourcesHelper.CacheEntry(list, cacheKey.resources.getConfiguration()));
            }
            return list;
        }
        // Reached for color ints and failed inflation; this framework call takes no theme.
        return resources.getColorStateList(i);
    }

    public static Drawable getDrawable(Context context, int i) {
        // Drawable loading is delegated entirely to AppCompat's shared ResourceManagerInternal.
        return ResourceManagerInternal.get().getDrawable(context, i);
    }

    private static ColorStateList inflateColorStateList(Context context, int i) {
        // Returns null for color ints so the caller skips the Context cache and uses the fallback
        // path; inflation errors are logged and also return null.
        if (isColorInt(context, i)) {
            return null;
        }
        Resources resources = context.getResources();
        XmlResourceParser xml = resources.getXml(i);
        try {
            return ColorStateListInflaterCompat.createFromXml(resources, xml, context.getTheme());
        } catch (Exception e) {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            return null;
        }
    }

    private static boolean isColorInt(Context context, int i) {
        Resources resources = context.getResources();
        TypedValue acquireTypedValue = acquireTypedValue();
        resources.getValue(i, acquireTypedValue, true);
        int i2 = acquireTypedValue.type;
        return i2 >= 28 && i2 <= 31;
    }

    private static TypedValue acquireTypedValue() {
        ThreadLocal<TypedValue> threadLocal = typedValueHolder;
        TypedValue typedValue = threadLocal.get();
        if (typedValue == null) {
            TypedValue typedValue2 = new TypedValue();
            threadLocal.set(typedValue2);
            return typedValue2;
        }
        return typedValue;
    }

    public static class CachedColorStateList {
        public final ColorStateList colorStateList;
        public final Configuration configuration;

        public CachedColorStateList(ColorStateList colorStateList, Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }

    // Returns null when the context has no entries or the id is absent. It also returns null when
    // the entry's configuration no longer matches, in which case that entry is evicted.
    private static ColorStateList getColorStateListFromCache(Context context, int i) {
        synchronized (cacheLock) {
            SparseArray<CachedColorStateList> sparseArray = colorStateListCache.get(context);
            if (sparseArray != null && sparseArray.size() > 0) {
                CachedColorStateList cachedColorStateList = sparseArray.get(i);
                if (cachedColorStateList != null) {
                    if (cachedColorStateList.configuration.equals(context.getResources().getConfiguration())) {
                        return cachedColorStateList.colorStateList;
                    }
                    sparseArray.remove(i);
                }
            }
            return null;
        }
    }

    private static void addColorStateListToCache(Context context, int i, ColorStateList colorStateList) {
        synchronized (cacheLock) {
            WeakHashMap<Context, SparseArray<CachedColorStateList>> weakHashMap = colorStateListCache;
            SparseArray<CachedColorStateList> sparseArray = weakHashMap.get(context);
            if (sparseArray == null) {
                sparseArray = new SparseArray<>();
                weakHashMap.put(context, sparseArray);
            }
            // The entry records the configuration current at insertion, and a later call for the
            // same id replaces it.
            sparseArray.append(i, new CachedColorStateList(colorStateList, context.getResources().getConfiguration()));
        }
    }
}
