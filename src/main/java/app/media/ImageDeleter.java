/*
 * Deletes a list of media Uris through the context's ContentResolver and wraps the outcome in an
 * OperationResult.
 */
package app.media;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import app.di.OperationResult;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ImageDeleter {

    public final Context context;

    public final OperationResult<Boolean> deleteImages(
        List<? extends Uri> imageUriList
    ) {
        Intrinsics.checkNotNullParameter(imageUriList, "imageUriList");
        ContentResolver contentResolver = context.getContentResolver();

        OperationResult result;
        try {
            // The deletes are not atomic. If one throws partway, earlier Uris stay deleted and the
            // whole batch reports Error. The row count from delete is ignored, so a Uri that
            // matched nothing still counts as success. An empty list yields Success(true).
            for (Uri uri : imageUriList) {
                contentResolver.delete(
                    uri,
                    null,
                    null
                );
            }
            result = new OperationResult.Success(Boolean.TRUE);
        } catch (Exception throwable) {
            throwable.printStackTrace();
            result = new OperationResult.Error(throwable);
        }
        return result;
    }

    public ImageDeleter(final Context context) {
        this.context = context;
    }
}
