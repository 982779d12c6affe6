/*
 * Saves queued bitmaps one at a time until totalSaved reaches totalToSave. Each pass takes one
 * entry from imageFileQueue and one from bitmapQueue, so the nth file entry is paired with the nth
 * bitmap. The bitmap is saved through galleryFileSaver, then recycled and counted.
 */
package app.imagefit.save

import android.util.Log
import com.velvirel.image_compressor.models.ImageFile
import com.velvirel.image_compressor.ui.imageFit.viewmodel.ImageFitViewModel
import utils.CompatUtils

suspend fun saveBitmapToFile(viewModel: ImageFitViewModel){

    // Each saved image adds 1 to totalSaved. For example, 0 saved of 3 to save means three images
    // are saved.
    while (viewModel.totalSaved < viewModel.totalToSave){

        // Polls every 5 ms while no bitmap is queued, so the takes below run only once a bitmap is
        // waiting.
        if(viewModel.bitmapQueue.isEmpty()){
            kotlinx.coroutines.delay(5)
            continue
        }

        val outputPath = if (CompatUtils.isQOrAbove()) {
            CompatUtils.scopedFitPath()
        } else {
            CompatUtils.legacyFitPath()
        }

        val imageFileForFit = viewModel.imageFileQueue.take()

        val imageFile = ImageFile(
            imageFileForFit.title,
            imageFileForFit.relativePath,
            imageFileForFit.uriString,
            0L,
            0L,
            0,
            0,
        )

        // this take method blocks until
        // a bitmap is available
        val resultBitmap = viewModel.bitmapQueue.take()

        val result = viewModel.galleryFileSaver.saveImage(
            resultBitmap,
            imageFile,
            outputPath,
        )
        
        Log.e("ImageFitViewModel", "saveBitmapToFile: result : $result")

        // The bitmap is recycled as soon as saveImage returns, so saveImage must be finished with
        // it by then.
        if(!resultBitmap.isRecycled){
            resultBitmap.recycle()
        }

        viewModel.totalSaved += 1

    }

}
