package app.crop.viewmodel

import android.util.Log
import com.velvirel.image_compressor.models.ImageFile
import com.velvirel.image_compressor.ui.imageCrop.viewmodel.ImageCropViewModel
import utils.CompatUtils

suspend fun ImageCropViewModel.saveBitmapsToGallery() {

        // Each pass saves exactly one queued bitmap and advances totalSaved by one. The loop
        // ends once totalSaved reaches totalToSave.
        while (totalSaved < totalToSave) {

            // wait until a bitmap has been queued
            if (bitmapQueue.isEmpty()) { kotlinx.coroutines.delay(5); continue }
            val path = if (CompatUtils.isQOrAbove()) {
                CompatUtils.scopedCroppedPath()
            } else {
                CompatUtils.legacyCroppedPath()
            }

            //take crop from queue
            val imageCrop = cropQueue.take()
            val fileToSave = ImageFile(imageCrop.title,
                imageCrop.relativePath,
                imageCrop.uriString,
                0L,0L,0,0)

            //take bitmap from queue
            val bitmap = bitmapQueue.take()
            val result = galleryFileSaver.saveImage(bitmap,fileToSave,path)
            Log.e("ImageCropViewModel","saveBitmapToFile: result : $result")
            // After saveImage returns, the bitmap is no longer used here.
            if(!bitmap.isRecycled){
                bitmap.recycle()
            }
            totalSaved++

        }
}
