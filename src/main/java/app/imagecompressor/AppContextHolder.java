/*
 * Holds one Context, fixed at construction, in a public field.
 */
package app.imagecompressor;

import android.content.Context;

public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
