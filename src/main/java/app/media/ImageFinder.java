/*
 * Queries MediaStore for images, newest first, optionally limited to one folder, and turns each
 * usable row into an ImageFile. On Android Q and above, folders are matched by RELATIVE_PATH.
 * Below Q, they are matched by a LIKE prefix on the DATA file path, which is then cut to its
 * parent folder plus a separator, so both branches compare folder strings. getOutputFolders lists
 * the app's own output folders in the same form, and queryImages uses it to hide images saved
 * there.
 */
package app.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import com.velvirel.image_compressor.models.ImageFile;

import utils.CompatUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ImageFinder {

    public final Context context;

    public final ArrayList<ImageFile> queryImages(
        final String searchFolder
    ) {
        ArrayList<ImageFile> imageFileList = new ArrayList<>();

        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // The last column is RELATIVE_PATH when CompatUtils.isQOrAbove() is true, else DATA,
        // the full file path. The code below relies on this same choice.
        String[] projection = new String[]{
            BaseColumns._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            CompatUtils.isQOrAbove() ? MediaStore.Images.Media.RELATIVE_PATH :
                MediaStore.Images.Media.DATA
        };

        // On Q and above, a given folder needs an exact RELATIVE_PATH match. Below Q, any DATA
        // path starting with the folder matches, so "/x/Pics/" becomes "/x/Pics/%" and also
        // catches subfolders. A null folder means no selection, so all images are returned.
        String selection = searchFolder != null ? CompatUtils.isQOrAbove() ?
            MediaStore.Images.Media.RELATIVE_PATH + " =?" : MediaStore.Images.Media.DATA + " LIKE" +
            " ?" : null;
        String[] selectionArgs = searchFolder != null ? CompatUtils.isQOrAbove() ?
            new String[]{searchFolder} : new String[]{Intrinsics.stringPlus(searchFolder, "%")} :
            null;
        // query may return null, in which case the empty list is returned.
        Cursor cursor = context.getContentResolver().query(
            imageUri,
            projection,
            selection,
            selectionArgs,
            MediaStore.Images.Media.DATE_MODIFIED + " desc"
        );

        if (cursor != null) {
            int imageIdIndex = cursor.getColumnIndexOrThrow(BaseColumns._ID);
            int imageNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
            int imageFolderIndex = CompatUtils.isQOrAbove() ? cursor.getColumnIndexOrThrow(
                MediaStore.Images.Media.RELATIVE_PATH
            ) : cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int imageDateModifiedIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED);
            int imageSizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
            int imageWidthIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH);
            int imageHeightIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT);

            List<String> outputFolders = getOutputFolders();

            while (cursor.moveToNext()) {
                String imageId = cursor.getString(imageIdIndex);
                String displayName = cursor.getString(imageNameIndex);
                String path = cursor.getString(imageFolderIndex);

                // Below Q, DATA holds the full file path, so "/x/Pics/a.jpg" becomes "/x/Pics/"
                // and compares like a folder.
                if (!CompatUtils.isQOrAbove() && path != null) {
                    path = new StringBuilder().append(new File(path).getParent()).append(
                        File.separator
                    ).toString();
                }

                // Images in the app's output folders are skipped unless one of those folders is queried
                if (outputFolders.contains(searchFolder) || !outputFolders.contains(path)) {
                    // DATE_MODIFIED is in seconds, and multiplying by 1000 gives milliseconds, so
                    // 1500 becomes 1,500,000.
                    long imageDateModifiedLong = cursor.getLong(
                        imageDateModifiedIndex
                    ) * 1000L;
                    long imageSizeLong = cursor.getLong(imageSizeIndex);
                    int imageWidth = cursor.getInt(imageWidthIndex);
                    int imageHeight = cursor.getInt(imageHeightIndex);
                    String imageUriString = Uri.withAppendedPath(
                        imageUri,
                        imageId
                    ).toString();
                    // Rows are skipped when width, height or size is not positive, the name is
                    // null or empty, or the folder is null.
                    if (imageWidth > 0) {
                        if (imageHeight > 0 && imageSizeLong > 0L) {
                            boolean nameIsEmpty = true;

                            if (displayName != null && displayName.length() != 0) {
                                nameIsEmpty = false;
                            }

                            if (!nameIsEmpty && path != null) {
                                Intrinsics.checkNotNullExpressionValue(
                                    displayName,
                                    "displayName"
                                );

                                // The arguments after the height are fixed starting values for
                                // each entry, with the second width and height pair set to the
                                // image's own size.
                                imageFileList.add(
                                    new ImageFile(
                                        displayName,
                                        path,
                                        imageUriString,
                                        imageDateModifiedLong,
                                        imageSizeLong,
                                        imageWidth,
                                        imageHeight,
                                        false,
                                        100,
                                        100,
                                        imageWidth,
                                        imageHeight,
                                        true,
                                        false,
                                        0
                                    )
                                );
                            }
                        }
                    }
                }
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return imageFileList;
    }

    public ImageFinder(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Builds a fresh list of three folders in a fixed order: compressed, cropped, fit. It uses the
     * scoped form on Q and above and the legacy form below, to match the folder strings built in
     * queryImages.
     */
    public final List<String> getOutputFolders() {
        List<String> outputFolders = new ArrayList<>();

        String fitFolder;

        if (CompatUtils.isQOrAbove()) {
            outputFolders.add(CompatUtils.scopedCompressedPath());
            outputFolders.add(CompatUtils.scopedCroppedPath());

            fitFolder = CompatUtils.scopedFitPath();
        } else {
            outputFolders.add(CompatUtils.legacyCompressedPath());
            outputFolders.add(CompatUtils.legacyCroppedPath());
            fitFolder = CompatUtils.legacyFitPath();
        }

        outputFolders.add(fitFolder);

        return outputFolders;
    }
}
