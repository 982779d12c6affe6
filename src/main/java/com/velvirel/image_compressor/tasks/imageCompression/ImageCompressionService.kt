/*
 * Runs a batch of image compressions in the background while a bound client watches. A client
 * binds, gets this instance through LocalBinder, and calls compressImages with images and a
 * callback. The task then reports through progressCallback, which stores the latest snapshot,
 * updates the compression and rating counters, refreshes a foreground notification and forwards
 * the snapshot to the client. The lateinit helpers must be assigned before the first
 * compressImages call, or using them throws UninitializedPropertyAccessException.
 */
package com.velvirel.image_compressor.tasks.imageCompression

import android.content.Intent
import android.os.Binder
import app.imagecompressor.ImageCompressorPrefs
import app.rating.RatingTracker
import app.saving.ImageCompressionTask
import app.saving.InjectableCompressionService
import app.saving.NotificationHelper
import com.velvirel.image_compressor.R
import com.velvirel.image_compressor.models.ImageCompressionProgress
import com.velvirel.image_compressor.models.ImageFile
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ImageCompressionService : InjectableCompressionService() {

    val binder = LocalBinder()

    inner class LocalBinder : Binder() { fun getService() = this@ImageCompressionService }

    lateinit var imageCompressionTask: ImageCompressionTask
    lateinit var notificationHelper: NotificationHelper
    lateinit var cacheHelper: ImageCompressorPrefs
    lateinit var ratingPopupTrackingTask: RatingTracker

    interface ProgressCallback {
        fun onProgress(progress: ImageCompressionProgress)
    }

    @JvmField var listener: ProgressCallback? = null
    /**
     * Holds the latest snapshot reported by the task, replaced whole on each report.
     */
    @JvmField var progress = ImageCompressionProgress(0, 0, 0)
    @JvmField var compressionMode = -1
    @JvmField var isForeground = false

    /**
     * Resets progress to zero done and failed out of images.size before launching, and returns at
     * once, so results arrive only through the listener. A second call replaces the listener and
     * progress of any batch still running.
     */
    fun compressImages(images: List<ImageFile>, listener: ProgressCallback) {
        this.listener = listener
        progress = ImageCompressionProgress(0, 0, images.size)
        GlobalScope.launch {
            imageCompressionTask.compressImages(images, progressCallback)
        }
    }

    val progressCallback = object : ImageCompressionTask.ProgressCallback {
        override fun onProgress(progress: ImageCompressionProgress) {
            // Reads the old done count before the overwrite below, so the comparison sees the
            // change since the last report.
            val doneBefore = this@ImageCompressionService.progress.totalDone
            this@ImageCompressionService.progress = progress
            // Failures count as finished, so 10 images with 7 done and 3 failed give 100 and end
            // foreground mode. With totalToDone at zero the float division gives NaN, and percent
            // >= 100 stays false.
            val percent = ((progress.totalDone + progress.totalFailed).toFloat() / progress.totalToDone.toFloat()) * 100
            // This counts once per image that finished since the last report, not per failure.
            if (progress.totalDone > doneBefore) {
                // Adds exactly one per report in which totalDone grew, however large the jump.
                var compressionCount = cacheHelper.getCompressionCount()
                compressionCount += 1
                cacheHelper.setCompressionCount(compressionCount)
                ratingPopupTrackingTask.increaseTotalCompressionToShowRatingPopup()
            }
            // Every report rebuilds notification 892 and passes it to startForeground, so the
            // first report promotes the service and later ones update the same notification.
            notificationHelper.startNotification(
                id = 892,
                ongoing = false,
                progress = percent,
                title = getString(R.string.image_compressor),
                message = getString(R.string.compression_is_in_progress)
            ).let {
                this@ImageCompressionService.startForeground(
                    892,
                    it
                )
                this@ImageCompressionService.isForeground = true;
            }
            // Once every image is done or failed, the notification is removed along with
            // foreground state, and compressionMode returns to -1.
            if (percent >= 100) {
                this@ImageCompressionService.stopForeground(true)
                this@ImageCompressionService.isForeground = false;
                this@ImageCompressionService.compressionMode = -1;
            }
            listener?.onProgress(this@ImageCompressionService.progress)
        }
    }

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * Every bind returns the same LocalBinder, whose getService hands clients this instance
     * directly.
     */
    override fun onBind(intent: Intent) = binder
}
