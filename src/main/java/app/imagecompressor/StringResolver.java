/*
 * Looks up string resources through the Context given at construction.
 */
package app.imagecompressor;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class StringResolver {
    public final Context context;

    public StringResolver(Context context) {
        this.context = context;
    }

    public final String getString(int id) {
        return this.context.getString(id);
    }

    public final String getFormattedString(int id, Object ... formatArgs) {
        // The varargs are copied and passed as format arguments; an unknown id throws
        // Resources.NotFoundException.
        String string = this.context.getString(id, Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(id, *formatArgs)");
        return string;
    }
}
