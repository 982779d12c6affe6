// Stand-in: alias name for androidx.core.view.ViewCompat (offsetTopAndBottom / offsetLeftAndRight).
package app.viewcompat;

import androidx.core.view.ViewCompat;

public class ViewOffsetUtils extends ViewCompat {
}
