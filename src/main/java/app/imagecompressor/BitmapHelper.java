/*
 * Decodes images from content URIs at a reduced size, shrinks bitmaps until their JPEG encoding
 * fits a byte budget, and writes bitmaps as JPEG files into the app's private files directory.
 * decodeSampledBitmap reads the image twice through the context's ContentResolver, once for
 * dimensions and once for pixels. The other two methods work on a Bitmap already in memory, and
 * every file or stream access goes through the Context given to the constructor.
 */
package app.imagecompressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class BitmapHelper {
    public final Context context;

    /**
     * Returns null when the URI cannot be opened or decoded, printing the exception, and also when
     * decoding runs out of memory, where the error is dropped. Example: a 3000x4000 image with a
     * 1000x1000 limit halves to 1500x2000; sampleSize 1 passes, 2 fails (750 < 1000), so it
     * decodes at sampleSize 2, about 1500x2000.
     */
    public final Bitmap decodeSampledBitmap(Uri uri, int maxWidth, int maxHeight) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
            // returns no bitmap, so the first pass spends no pixel memory.
            options.inJustDecodeBounds = true;
            try (InputStream inputStream = this.context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(inputStream, null, options);
            }
            int height = options.outHeight;
            int width = options.outWidth;
            int sampleSize;
            if (height > maxHeight || width > maxWidth) {
                int halfHeight = height / 2;
                int halfWidth = width / 2;
                // Largest power of two that keeps both sides at least the requested size.
                for (sampleSize = 1; halfHeight / sampleSize >= maxHeight && halfWidth / sampleSize >= maxWidth; sampleSize *= 2) {
                }
            } else {
                sampleSize = 1;
            }
            options.inSampleSize = sampleSize;
            options.outHeight = maxHeight;
            options.outWidth = maxWidth;
            // Must be cleared before the second pass, or that pass would again return no pixels.
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inMutable = true;
            // A second stream is opened because the first pass consumed and closed the earlier
            // one.
            try (InputStream inputStream2 = this.context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(inputStream2, null, options);
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        catch (OutOfMemoryError error) {
        }
        return bitmap;
    }

    public BitmapHelper(Context context) {
        this.context = context;
    }

    /**
     * Scales the bitmap down until it encodes as JPEG at quality 100 (the quality the saver uses in
     * fixed-size mode) within sizeInBytes. Each step scales by the square root of the size ratio, a
     * little less, and never by less than half. A non-positive target returns the bitmap as it is.
     */
    public final Bitmap getBitmapForFixedFileSize(Bitmap bitmap, long sizeInBytes) {
        // Example: a 400000-byte encoding with a 100000 target gives sqrt(0.25) * 0.95 = 0.475,
        // raised to the 0.5 floor, so a 4000x3000 bitmap becomes 2000x1500 and is encoded again.
        Bitmap result = bitmap;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        result.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // The loop also stops once either side reaches 1 pixel, so the result can still be larger
        // than sizeInBytes.
        while (sizeInBytes > 0 && out.size() > sizeInBytes && result.getWidth() > 1 && result.getHeight() > 1) {
            double scale = Math.max(0.5, Math.sqrt((double) sizeInBytes / out.size()) * 0.95);
            result = Bitmap.createScaledBitmap(result, Math.max(1, (int) (result.getWidth() * scale)),
                    Math.max(1, (int) (result.getHeight() * scale)), true);
            // The buffer is cleared so out.size() measures only the newest encoding.
            out.reset();
            result.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return result;
    }

    public final File saveBitmapToFile(Bitmap bitmap) {
        try {
            // The name is the current time in milliseconds, so each call writes a new file under
            // getFilesDir().
            String path = ("" + this.context.getFilesDir() + File.separator + System.currentTimeMillis() + ".jpg");
            File file = new File(path);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();
            return file;
        }
        catch (Throwable throwable) {
            // Checked failures such as FileNotFoundException reach the caller unchanged even
            // though the method declares none.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
