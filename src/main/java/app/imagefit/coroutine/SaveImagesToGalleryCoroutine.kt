package app.imagefit.coroutine

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.imagefit.adapter.ImageViewHolder
import com.velvirel.image_compressor.R
import com.velvirel.image_compressor.ui.imageFit.activity.ImageFitActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import ui.dialog.SavingProgressDialog
import utils.CompatUtils

internal suspend fun ImageFitActivity.saveImagesToGallery(
    nextPage: Ref.IntRef,
    startPage: Int
) {
    // A do-while runs at least once. It keeps rendering pages until totalSaved reaches totalToSave.
    do {
        // only render the next page once the previous bitmap has been consumed
        if (viewModel.bitmapQueue.isEmpty()) {
            // Finding views and drawing them must happen on the main thread.
            withContext(Dispatchers.Main) {
                val pager = findViewById<ViewPager2>(R.id.imageFitViewPager)!!
                val recyclerView = pager.getChildAt(0) as RecyclerView

                val viewHolder =
                    recyclerView.findViewHolderForAdapterPosition(nextPage.element)
                val frame = viewHolder?.itemView?.findViewById<FrameLayout>(
                    R.id.imageFrameContainer
                )

                // If the page's view holder is not bound yet, frame is null and nothing is
                // queued. The same page is tried again on a later pass.
                val page = viewHolder as ImageViewHolder?
                // a page not laid out yet, or whose picture or blur is still loading, is tried again
                frame?.takeIf { it.width > 0 && !it.isLayoutRequested && page!!.loadingProgress.visibility != View.VISIBLE &&
                        page.imageView.drawable != null && (page.blurView.visibility == View.VISIBLE) == (currentImage.squareView?.type == "Blur") }?.let {
                    // The bitmap is the frame's current pixel size, with background, border and
                    // margins drawn in.
                    val bitmap = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)
                    it.draw(Canvas(bitmap))
                    // The bitmap and its file are appended together, so the two queues stay paired
                    // by position.
                    viewModel.bitmapQueue += bitmap
                    viewModel.imageFileQueue += currentImage

                    nextPage.element++
                    pager.currentItem = nextPage.element
                }
            }
        }
        kotlinx.coroutines.delay(5) // let the saver take the queued canvas instead of spinning
    } while (viewModel.totalSaved < viewModel.totalToSave)
    // Once everything is saved, the pager goes back to startPage. The done message is
    // shown only if the sheet is still open.
    withContext(Dispatchers.Main) {
        val pager = findViewById<ViewPager2>(R.id.imageFitViewPager)!!
        pager.currentItem = startPage
        val message =
            if (CompatUtils.isQOrAbove()) CompatUtils.scopedFitPath()
            else CompatUtils.legacyFitPath()
        if ((sheetLazy.value as SavingProgressDialog).isShowing)
                (sheetLazy.value as SavingProgressDialog).showDone(message)
    }
}
