// Stand-in: Crashlytics CommonUtils.getResourcesIdentifier under the name the sources use.
package app.util;

import android.content.Context;

public final class ResourceUtils {
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
