package app.imagecrop

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.velvirel.image_compressor.R
import com.velvirel.image_compressor.ui.imageCrop.activity.ImageCropActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.dialog.SavingProgressDialog
import utils.CompatUtils
import crop.ImageCropViewHolder

/**
 * Crops page nextPage of the pager and advances nextPage, repeating while the view model's
 * totalSaved is below totalToSave. Afterwards it returns the pager to startPage. nextPage is passed
 * by reference so the caller sees the final position.
 */
suspend fun saveImagesToGallery(
    activity: ImageCropActivity, nextPage: Ref.IntRef, startPage: Int
) {
    do {
        if (activity.viewModel.bitmapQueue.isEmpty()) {
            // The view lookups and the crop view are used on the main thread.
            withContext(Dispatchers.Main) {
                // The first child of a ViewPager2 is its internal RecyclerView
                val viewHolder = (activity.findViewById<ViewPager2>(R.id.imageCropViewPager)!!.getChildAt(0) as RecyclerView)
                    .findViewHolderForAdapterPosition(
                        nextPage.element
                    )
                // The holder is null when page nextPage is not laid out, and then nothing is cropped on
                // this pass.
                if (viewHolder is ImageCropViewHolder) {
                    val imageFileForCrop = activity.currentImage

                    viewHolder.cropImageView.setCropRect(imageFileForCrop.cropRect)
                    viewHolder.cropImageView.setFrameRect(imageFileForCrop.frameRect)

                    val sourceBitmap = viewHolder.cropImageView.getCroppedBitmap()
                    // The copy is a separate, mutable bitmap, so the stored result does not share
                    // the crop view's bitmap.
                    val croppedCopy = sourceBitmap.copy(sourceBitmap.config!!, true)
                    activity.viewModel.bitmapQueue.add(croppedCopy)

                    activity.viewModel.cropQueue
                        .add(imageFileForCrop)
                    // For example, nextPage goes from 0 to 1 and the pager moves to page 1, so its
                    // holder can be found on the next pass.
                    nextPage.element = nextPage.element + 1

                    activity.findViewById<ViewPager2>(R.id.imageCropViewPager)!!
                        .setCurrentItem(nextPage.element)
                }
            }
        }
        kotlinx.coroutines.delay(5) // let the saver take the queued crop instead of spinning
    } while (activity.viewModel.totalSaved < activity.viewModel.totalToSave)

    withContext(Dispatchers.Main) {

        activity.findViewById<ViewPager2>(R.id.imageCropViewPager)!!.setCurrentItem(startPage)

        val path =
            if (CompatUtils.isQOrAbove()) CompatUtils.scopedCroppedPath() else CompatUtils.legacyCroppedPath()

        val dialog = activity.sheetLazy.value as SavingProgressDialog
        // The path is reported only if the dialog is still open.
        if (dialog.isShowing) {
            dialog.showDone(path)
        }
    }
}
