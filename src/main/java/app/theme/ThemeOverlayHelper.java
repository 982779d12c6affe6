/*
 * Wraps a context in a ThemeContextWrapper when the view's attributes name a materialThemeOverlay,
 * then layers any android:theme or app theme attribute on top. It returns the original context
 * when no overlay is set or when the context already wraps that same overlay, so repeated calls do
 * not nest wrappers.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.velvirel.image_compressor.R;

import themecontext.ThemeContextWrapper;

public class ThemeOverlayHelper {
    public static final int[] themeAttrs;
    public static final int[] materialThemeOverlayAttrs;

    public static Context createThemeOverlayContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray overlayAttrs = context.obtainStyledAttributes(attrs, materialThemeOverlayAttrs, defStyleAttr, defStyleRes);
        int resourceId = overlayAttrs.getResourceId(0, 0);
        overlayAttrs.recycle();

        boolean isThemeAlreadyApplied = context instanceof ThemeContextWrapper &&
                ((ThemeContextWrapper) context).themeResId == resourceId;

        if (resourceId != 0 && !isThemeAlreadyApplied) {
            ThemeContextWrapper overlayContext = new ThemeContextWrapper(context, resourceId);
            TypedArray themeAttributes = context.obtainStyledAttributes(attrs, themeAttrs);
            int themeResId = themeAttributes.getResourceId(0, 0);
            int fallbackResId = themeAttributes.getResourceId(1, 0);
            themeAttributes.recycle();

            // android:theme, at index 0, wins over the app theme attribute; for example, 0 for
            // android:theme and a set app theme applies the app theme.
            int finalThemeResId = themeResId != 0 ? themeResId : fallbackResId;
            if (finalThemeResId != 0) {
                overlayContext.getTheme().applyStyle(finalThemeResId, true);
            }
            return overlayContext;
        } else {
            return context;
        }
    }

    static {
        // Order matters: createThemeOverlayContext reads index 0 as android:theme and index 1 as
        // the fallback.
        int[] resourceAttrs = new int[]{android.R.attr.theme, R.attr.theme};
        themeAttrs = resourceAttrs;
        int[] overlayAttrs = new int[]{R.attr.materialThemeOverlay};
        materialThemeOverlayAttrs = overlayAttrs;
    }
}
