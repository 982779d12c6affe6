/*
 * Holds a running tally of completed, failed and target image counts, plus a status message and
 * per-image results, with fixed JSON names for Gson and Java serialization.
 */
package com.velvirel.image_compressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ImageCompressionProgress(
    @SerializedName("totalDone") var totalDone: Int,
    @SerializedName("totalFailed") var totalFailed: Int,
    @SerializedName("totalToDone") var totalToDone: Int,
    @SerializedName("message") var message: String = String(),
    @SerializedName("imageCompressionResult") var compressionResult: MutableList<CompressionResult> = mutableListOf()
): Serializable
