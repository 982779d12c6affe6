/*
 * Binds an ImageFileForCrop to a CropImageView. bindImageFile first folds any pending rotation
 * into the stored angle. loadBitmap then decodes a downsampled, rotated bitmap. Next, the crop
 * mode, ratio and saved rectangles are restored, and only then is a change listener built with the
 * file and attached. The file object is shared state: the holder writes its angle, direction and
 * rectangles directly.
 */
package crop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.jobs.MultiCallback;

import com.isseiaoki.simplecropview.CropImageView;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.AspectRatio;
import com.velvirel.image_compressor.models.ImageFileForCrop;

import java.io.InputStream;

/**
 * One crop page. The image is shown rotated by the file's accumulated angle; a pending rotation
 * is applied once. Mode 1 crops free or by the chosen ratio, mode 2 in a circle. When the file is
 * marked cropped, the cropped result is shown instead of the crop frame.
 */
public final class ImageCropViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_INDEX = 0;
    public final CropImageView cropImageView;
    public final ImageView croppedPreview;

    public ImageCropViewHolder(View view) {
        super(view);
        cropImageView = view.findViewById(R.id.cropImageView);
        croppedPreview = view.findViewById(R.id.croppedPreview);
    }

    public void bindImageFile(ImageFileForCrop imageFile) {
        // A pending turn is applied here: angle 270 with direction 90 gives (270 + 90) % 360 = 0.
        // Direction goes back to 0 so a later rebind does not turn the image again.
        if (imageFile.getRotationDirection() != 0) {
            imageFile.setRotationAngle((imageFile.getRotationAngle() + imageFile.getRotationDirection()) % 360);
            imageFile.setRotationDirection(0);
            // The saved rectangles are set to -1 values because rectangles measured before the
            // turn no longer fit the rotated image.
            imageFile.setCropRect(new android.graphics.RectF(-1f, -1f, -1f, -1f));
            imageFile.setFrameRect(new android.graphics.RectF(-1f, -1f, -1f, -1f));
        }
        Bitmap bitmap = loadBitmap(imageFile);
        // The old listener is removed first. A recycled holder still carries the previous file's
        // callback, and the bitmap, mode and rectangle calls below must not report into it.
        cropImageView.setCropAreaChangeListener(null);
        cropImageView.setImageBitmap(bitmap);
        AspectRatio ratio = imageFile.getAspectRatio();
        // Mode 2 takes precedence over the ratio. Otherwise a free ratio gives free mode, and any
        // other ratio fixes the frame to width:height, for example 16:9.
        if (imageFile.getCropMode() == 2) {
            cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
        } else if (ratio.isFreeMode()) {
            cropImageView.setCropMode(CropImageView.CropMode.FREE);
        } else {
            cropImageView.setCustomRatio(ratio.getWidth(), ratio.getHeight());
        }
        // The earlier crop and frame are restored only when the file reports valid rectangles;
        // otherwise the frame is left as the setup above produced it.
        if (imageFile.hasValidCropRect()) {
            cropImageView.setCropRect(imageFile.getCropRect());
            cropImageView.setFrameRect(imageFile.getFrameRect());
        }
        cropImageView.setCropAreaChangeListener(new MultiCallback(this, imageFile));
        // The preview needs a decoded bitmap, so with a null bitmap the crop view stays visible
        // even for a cropped file. INVISIBLE keeps the crop view's layout space while the preview
        // covers it.
        if (imageFile.isCropped() && bitmap != null) {
            croppedPreview.setImageBitmap(cropImageView.getCroppedBitmap());
            croppedPreview.setVisibility(View.VISIBLE);
            cropImageView.setVisibility(View.INVISIBLE);
        } else {
            croppedPreview.setVisibility(View.GONE);
            cropImageView.setVisibility(View.VISIBLE);
        }
    }

    /** Decodes the image at most 2048 px on its longer side, rotated by the file's angle. */
    private Bitmap loadBitmap(ImageFileForCrop imageFile) {
        Uri uri = Uri.parse(imageFile.getUriString());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The sample size doubles until the longer side fits: 5000 px goes 1, 2, then 4, since
        // 5000 / 4 = 1250 <= 2048. A width and height of 0 leave it at 1.
        int longer = Math.max(imageFile.getWidth(), imageFile.getHeight());
        options.inSampleSize = 1;
        while (longer / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = null;
        // try-with-resources closes the stream. A failed open or decode is only printed and leaves
        // bitmap null, which is returned and passed on to the view.
        try (InputStream in = itemView.getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Angle 0 skips the copy. Otherwise createBitmap returns a new, filtered bitmap turned by
        // the angle, so 90 or 270 swaps width and height.
        if (bitmap == null || imageFile.getRotationAngle() == 0f) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(imageFile.getRotationAngle());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
