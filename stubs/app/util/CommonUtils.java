// Stand-in: Crashlytics CommonUtils.getResourcesIdentifier.
package app.util;

import android.content.Context;

public final class CommonUtils {
    public static int getResourcesIdentifier(Context context, String name, String type) {
        // Always looks up in getPackageName, whereas Crashlytics first tries the package of the
        // app icon's resource.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
