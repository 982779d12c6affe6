package com.velvirel.image_compressor.models

import com.google.gson.annotations.SerializedName as b_2
import android.graphics.RectF
import androidx.annotation.Keep
import java.io.Serializable

/** Data Class to handle the params for image file required for crop */
@Keep
data class ImageFileForCrop @JvmOverloads constructor(
    @b_2(value = "title") var title: String,
    @b_2(value = "relativePath") var relativePath: String,
    @b_2(value = "uriString") var uriString: String,
    @b_2(value = "lastModifiedTimestamp") var lastModifiedTimestamp: Long,
    @b_2(value = "sizeInBytes") var sizeInBytes: Long,
    @b_2(value = "width") var width: Int,
    @b_2(value = "height") var height: Int,
    @b_2(value = "aspectRatio") var aspectRatio: AspectRatio,
    @b_2(value = "rotationDirection") var rotationDirection: Int = 0,
    @b_2(value = "rotationAngle") var rotationAngle: Float = 0f,
    @b_2(value = "isSelected") var isSelected: Boolean = false,
    @b_2(value = "cropMode") var cropMode: Int = 1,
    @b_2(value = "isCropped") var isCropped: Boolean = false,
    @b_2(value = "cropRect") var cropRect: RectF =
        RectF(-1f, -1f, -1f, -1f),
    @b_2(value = "frameRect") var frameRect: RectF =
        RectF(-1f, -1f, -1f, -1f),
) : Serializable {
    /*
     * Function to call when rotating left
     */
    fun rotateLeft() {
        // Overwrites rather than adds, so repeated calls still leave -90, and rotationAngle is not
        // changed here.
        rotationDirection = -90
    }

    /*
     * Function to call when rotating right
     */
    fun rotateRight() {
        // Same as rotateLeft: set, not accumulated, so calling twice still gives 90.
        rotationDirection = 90
    }

    /*
     * Function to call when toggling crop mode
     */
    fun toggleCropMode() {
        // toggle crop mode value between 2 and 1
        cropMode =
            if (cropMode == 2) {
                1
            } else {
                // Any value other than 2, including an unexpected one, becomes 2.
                2
            }
    }

    /*
     * Function to call when toggling cropped state
     */
    fun toggleCropped() {
        // toggle cropped state value
        isCropped = !isCropped
    }

    /*
     * Function to check if frameRect is not default (Arbitrary values set in constructor)
     */
    fun hasValidCropRect(): Boolean {
        // Constructor defaults every frameRect edge to -1, so any negative edge means no frame has
        // been set. Zero counts as valid, so a frame starting at the origin passes.
        return frameRect.left >= 0f &&
            frameRect.top >= 0f &&
            frameRect.right >= 0f &&
            frameRect.bottom >= 0f
    }
}
