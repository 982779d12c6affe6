/*
 * Its constructor takes a Context and has an empty body.
 */
package app.imagecompressor;

import android.content.Context;

public final class ContextInitializer {
    public ContextInitializer(Context context) {
    }
}
