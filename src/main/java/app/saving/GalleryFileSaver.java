/*
 * Writes a compressed Bitmap to shared storage as a JPEG and reports the result as an
 * OperationResult.Success holding a SavedFileAtGallery, or a Failure holding an Exception. On
 * Android Q and above the image goes through a MediaStore insert into a relative folder, kept
 * pending until the bytes are written. The record is then filled from a MediaStore query. Below Q
 * the image is written as a file under an absolute folder. Its size and dimensions are read back
 * from disk, and a media scan is started for it.
 */
package app.saving;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import app.di.OperationResult;
import app.imagecompressor.MediaScanConnectionClient;

import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.models.SavedFileAtGallery;

import utils.CompatUtils;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public final class GalleryFileSaver {
    /**
     * Gives the content resolver and the media scanner connection.
     */
    public final Context context;

    /**
     * One listener is shared by every scan this saver starts.
     */
    public final ScanListener scanListener;

    public GalleryFileSaver(Context context) {
        this.context = context;
        this.scanListener = new ScanListener();
    }

    /**
     * Returns Object because the result is either a Success or a Failure; throwables escaping the
     * outer try are rethrown unchanged by sneakyThrow.
     */
    public final Object saveImage(Bitmap bitmap, ImageFile compressedFile, String folderPath) {
        try {
            ContentResolver resolver = context.getContentResolver();

            // Only the last extension is replaced: "photo.png" becomes "photo.jpg", "a.b.png"
            // becomes "a.b.jpg", and "photo" becomes "photo.jpg".
            String fileName = compressedFile.getTitle().replaceFirst("\\.[^.]*$", "") + ".jpg";

            String relativePath;

            String absoluteFolderPath;
            String absoluteFilePath;

            File file;

            // folderPath is a relative MediaStore path on Q and above, but an absolute file system
            // folder below Q.
            if (CompatUtils.isQOrAbove()) {
                relativePath = folderPath;
                return saveImageUsingContentResolver(
                        bitmap,
                        compressedFile,
                        resolver,
                        fileName,
                        relativePath
                );
            } else {
                File folder = new File(folderPath);
                /*
                 * The folder exists or it will create a new one with the given name
                 */
                boolean exists = folder.exists();
                boolean saved = true;
                // mkdirs also creates missing parents; saved stays true when the folder already
                // exists.
                if (!exists) {
                    saved = folder.mkdirs();
                }

                if (!saved) {
                    return new OperationResult.Failure<Exception>(new Exception("Could not create a folder."));
                }

                /*
                 * Here we create a file within the previous folder
                 */
                String fullPath = "" + folder + File.separator + fileName;

                file = new File(fullPath);
                // An existing file of the same name is reused and overwritten, and saved keeps its
                // earlier true value.
                if (!file.exists()) {
                    saved = file.createNewFile();
                }
                if (!saved) {
                    return new OperationResult.Failure<Exception>(new Exception("Could not create a file."));
                }

                Uri uri = Uri.fromFile(file);
                if (uri == null) {
                    return new OperationResult.Failure<Exception>(new Exception("Could not create image URI"));
                }

                try {
                    // The stream closes before the file is read back, so the full JPEG is on disk;
                    // quality is the compressed file's chosen JPEG quality.
                    try (OutputStream fos = resolver.openOutputStream(uri)) {
                        int quality = compressedFile.getCompressedQuality();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                    }

                    // A file with no parent falls back to its own absolute path as the folder.
                    String folderPathToSet = file.getParent() == null ? file.getAbsolutePath() : file.getParent();
                    absoluteFolderPath = folderPathToSet;
                    absoluteFilePath = file.getAbsolutePath();

                    // All numeric fields start at zero; width, height and size are set below, and
                    // the last-modified time is not set on this path.
                    SavedFileAtGallery savedFileAtGallery = new SavedFileAtGallery(
                            fileName,
                            absoluteFolderPath,
                            absoluteFilePath,
                            0,
                            0,
                            0,
                            0
                    );

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Bounds-only decoding reads the dimensions without allocating pixels; if
                    // decoding fails, outWidth and outHeight are -1.
                    options.inJustDecodeBounds = true;
                    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                        BitmapFactory.decodeStream(in, null, options);
                    }
                    int height = options.outHeight;
                    int width = options.outWidth;
                    savedFileAtGallery.setWidth(width);
                    savedFileAtGallery.setHeight(height);
                    // Size is the length on disk, for example 245,760 bytes for a 240 KB file.
                    savedFileAtGallery.setSizeInBytes(file.length());

                    File savedFile = new File(file.getAbsolutePath());
                    // The client is built for the saved file with the shared scanListener, and
                    // connecting starts the scan. If the connection is null, no scan starts but
                    // the save still succeeds.
                    MediaScannerConnection scannerConnection = new MediaScanConnectionClient(context, scanListener, savedFile).scannerConnection;
                    if (scannerConnection != null) {
                        scannerConnection.connect();
                    }

                    return new OperationResult.Success<SavedFileAtGallery>(savedFileAtGallery);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only the message is kept in the Failure; the original type and stack trace
                    // are printed, not returned.
                    return new OperationResult.Failure<Exception>(new Exception(e.getMessage()));
                }
            }
        } catch (Throwable throwable) {
            // Rethrows without wrapping, so an IOException from createNewFile reaches the caller
            // as itself although none is declared.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Inserts a pending MediaStore row, writes the JPEG through its URI, clears the pending flag,
     * then reads back the row's metadata.
     */
    private Object saveImageUsingContentResolver(Bitmap bitmap, ImageFile compressedFile, ContentResolver resolver, String fileName, String relativePath) {
        String absoluteFilePath;

        String mimeType = "image/jpeg";

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        // While pending, the item is hidden from other apps, so a half-written image does not
        // appear in their views of the media store.
        values.put(MediaStore.Images.Media.IS_PENDING, true);

        Uri imageUri;

        imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Log.e("SavFileToGalleryTask", "saveImageUsingContentResolver: uri : " + imageUri);

        // insert returns null when the provider cannot create the row.
        if (imageUri == null) {
            return new OperationResult.Failure<Exception>(new Exception("Could not create image URI"));
        }

        try {
            int quality = compressedFile.getCompressedQuality();
            try (OutputStream out = resolver.openOutputStream(imageUri)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }

            Log.e("SavFileToGalleryTask", "saveImageUsingContentResolver: bitmap compressed with quality : " + quality);

            values.put(MediaStore.Images.Media.IS_PENDING, false);
            // The same values are sent again with pending cleared, which publishes the item; the
            // other columns are rewritten unchanged.
            resolver.update(imageUri, values, null, null);

            Log.e("SavFileToGalleryTask", "saveImageUsingContentResolver: done");

            // Here the file path field holds the content URI string, not a file system path, and
            // the folder field holds the relative path.
            absoluteFilePath = imageUri.toString();
            SavedFileAtGallery savedFileAtGallery = new SavedFileAtGallery(
                    fileName,
                    relativePath,
                    absoluteFilePath,
                    0,
                    0,
                    0,
                    0
            );

            // Replaces the zero fields with what MediaStore recorded for the new row.
            loadGalleryMetadata(imageUri, savedFileAtGallery);

            return new OperationResult.Success<SavedFileAtGallery>(savedFileAtGallery);
        } catch (Exception e) {
            e.printStackTrace();
            return new OperationResult.Failure<Exception>(new Exception(e.getMessage()));
        }
    }

    /**
     * Fills the record from a query on the item's own URI; a null cursor leaves the record
     * unchanged.
     */
    public final void loadGalleryMetadata(Uri uri, SavedFileAtGallery savedFileAtGallery) {

        String[] projection = new String[]{
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.SIZE,
                MediaStore.Images.ImageColumns.WIDTH,
                MediaStore.Images.ImageColumns.HEIGHT,
                MediaStore.Images.ImageColumns.DATE_MODIFIED
        };

        Cursor cursor = context.getContentResolver().query(
                uri,
                projection,
                null,
                null,
                null);

        if (cursor != null) {

            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, which
            // saveImageUsingContentResolver turns into a Failure.
            final int displayNameColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DISPLAY_NAME);
            final int sizeInBytesColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE);
            final int widthColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.WIDTH);
            final int heightColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.HEIGHT);
            final int dateModifiedColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_MODIFIED);

            int width = 0;
            int height = 0;

            // Each row overwrites the record, so with several rows the last one wins; zero rows
            // leave it unchanged.
            while (cursor.moveToNext()) {

                // Get values of columns for a given fileImage.
                String displayName = cursor.getString(displayNameColumn);
                long sizeInBytes = cursor.getLong(sizeInBytesColumn);
                width = cursor.getInt(widthColumn);

                height = cursor.getInt(heightColumn);

                long modifiedInSeconds = cursor.getLong(dateModifiedColumn);
                // DATE_MODIFIED is in seconds; for example, 90 s becomes 90,000 ms.
                long modifiedAsMillis = modifiedInSeconds * 1000;


                savedFileAtGallery.setDisplayName(displayName);
                savedFileAtGallery.setWidth(width);
                savedFileAtGallery.setHeight(height);
                savedFileAtGallery.setSizeInBytes(sizeInBytes);
                savedFileAtGallery.setLastModifiedTime(modifiedAsMillis);
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at run time, so nothing is checked and the original throwable is
        // thrown; the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) throwable;
    }
}
