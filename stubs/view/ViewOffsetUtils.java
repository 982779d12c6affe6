// Stand-in: alias name for androidx.core.view.ViewCompat (propertyValues = its private view-animator map).
package view;

import android.view.View;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import java.util.WeakHashMap;

public class ViewOffsetUtils extends ViewCompat {
    public static final WeakHashMap<View, ViewPropertyAnimatorCompat> propertyValues = new WeakHashMap<>();
}
