/*
 * Gson-mapped record for one resolution-based compression option, pairing a label and a dimension
 * threshold with quality and sizing settings; quality defaults to 100, and width and height
 * default to -1.
 */
package com.velvirel.image_compressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CompressionByResolution(
    @SerializedName("title") var title: String,
    @SerializedName("dimensionThreshold") var dimensionThreshold: Int,
    @SerializedName("qualityValue") var qualityValue: Int = 100,
    @SerializedName("selected") var selected: Boolean = false,
    @SerializedName("maintainAspectRatio") var maintainAspectRatio: Boolean = true,
    @SerializedName("width") var width: Int = -1,
    @SerializedName("height") var height: Int = -1
)
