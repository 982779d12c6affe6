/*
 * Compresses a batch of images one at a time. Each image is decoded through BitmapHelper, then
 * either brought to a fixed byte budget or resized to the requested dimensions, and written by
 * GalleryFileSaver into a folder picked by Android version. After each image, including one that
 * fails to decode, the ProgressCallback receives a progress snapshot with success and failure
 * counts, the bytes saved so far, a localized message and the results so far. The counters and
 * result list exist only for one compressImages call.
 */
package app.saving

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import app.di.OperationResult
import app.imagecompressor.BitmapHelper
import app.imagecompressor.ContextInitializer
import com.velvirel.image_compressor.R
import com.velvirel.image_compressor.models.CompressionResult
import com.velvirel.image_compressor.models.ImageCompressionProgress
import com.velvirel.image_compressor.models.ImageFile
import com.velvirel.image_compressor.models.SavedFileAtGallery
import utils.CompatUtils

/**
 * Orchestrates image compression + save operations.
 *
 * This class coordinates between:
 * - BitmapHelper for in-memory compression
 * - GalleryFileSaver for saving to the gallery
 *
 * Progress updates are reported via callback for UI integration.
 */
class ImageCompressionTask(
    private val context: Context,
    private val imageHelper: BitmapHelper,
    @Suppress("UNUSED_PARAMETER") contextInitializer: ContextInitializer,
    private val imageSaver: GalleryFileSaver
) {

    /**
     * Callback interface for progress updates during compression.
     */
    interface ProgressCallback {
        fun onProgress(progress: ImageCompressionProgress)
    }

    /**
     * Compresses a list of images and saves them to gallery.
     *
     * @param images Input images to process
     * @param progressCallback Callback for progress updates
     */
    suspend fun compressImages(images: List<ImageFile>, progressCallback: ProgressCallback) {
        val totalImages = images.size
        var totalSavedBytes = 0L
        // The same list instance goes into every progress snapshot and keeps growing, so a
        // receiver holding an earlier snapshot also sees later results.
        val newImages = ArrayList<CompressionResult>()
        var failedImages = 0
        var processedImages = 0

        for (imageFile in images) {
            val bitmap = imageHelper.decodeSampledBitmap(Uri.parse(imageFile.uriString), imageFile.width, imageFile.height)

            Log.e(
                "ImageCompressionTask",
                "compressImages: inputWidth : ${bitmap?.width}, inputHeight : ${bitmap?.height}, imageFile : $imageFile"
            )

            // A bitmap with zero or negative dimensions is handled the same way as a failed
            // decode.
            if (bitmap == null || bitmap.width <= 0 || bitmap.height <= 0) {
                failedImages++ // An undecodable image counts as failed, so the run still completes.
                progressCallback.onProgress(ImageCompressionProgress(processedImages, failedImages, totalImages,
                    context.getString(R.string.compression_progress_message, processedImages.toString(), CompatUtils.formatFileSize(totalSavedBytes)), newImages))
                continue // Skip invalid images
            }

            imageFile.apply {
                if (useFixedSize) {
                    // This is set on imageFile itself before imageFile reaches saveImage, so a
                    // fixed-size request replaces whatever quality was chosen.
                    compressedQuality = 100
                }
            }

            // Compress the bitmap to the target specifications
            val outputImageBitmap = if (imageFile.useFixedSize) {
                imageHelper.getBitmapForFixedFileSize(bitmap, imageFile.fixedSizeInBytes)
            } else {
                // A width of 0 or less keeps the original size: compressedWidth 0 with width 4000
                // scales to 4000, and height works the same way.
                val width = if (imageFile.compressedWidth > 0) imageFile.compressedWidth else imageFile.width
                val height = if (imageFile.compressedHeight > 0) imageFile.compressedHeight else imageFile.height

                Bitmap.createScaledBitmap(bitmap, width, height, true)
            }

            // Android Q and above use the scoped path, and older versions use the legacy one.
            val dir = if (CompatUtils.isQOrAbove()) CompatUtils.scopedCompressedPath() else CompatUtils.legacyCompressedPath()
            val result = imageSaver.saveImage(outputImageBitmap, imageFile, dir)

            if (result is OperationResult.Success<*>) {
                // Bytes saved are the original size minus the written size, so 2,000,000 minus
                // 500,000 adds 1,500,000; an output larger than the original lowers the total.
                totalSavedBytes += (imageFile.sizeInBytes - (result.value as SavedFileAtGallery).sizeInBytes)
                processedImages++
                newImages.add(CompressionResult(imageFile, result.value as SavedFileAtGallery))
                Log.e("ImageCompressionTask", "compressImages: savedAs : ${result.value}")
            } else {
                failedImages++
            }

            val savedSize = CompatUtils.formatFileSize(totalSavedBytes)
            val successCount = processedImages.toString()

            // The done message needs every image to succeed; with 3 images and 1 failure,
            // processedImages ends at 2, so the last update still uses the progress message.
            val message = if (processedImages == totalImages) {
                context.getString(R.string.compression_done_message, successCount, savedSize)
            } else {
                context.getString(R.string.compression_progress_message, successCount, savedSize)
            }

            progressCallback.onProgress(
                ImageCompressionProgress(
                    processedImages,
                    failedImages,
                    totalImages,
                    message,
                    newImages
                )
            )
        }
    }
}
