// Stand-in: alias name for com.google.android.material.resources.MaterialResources.
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import com.google.android.material.resources.MaterialResources;

public final class ColorStateLists {
    private ColorStateLists() {}

    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}
