/*
 * Gson-mapped size whose threshold defaults at construction to the smaller side, so 1920 by 1080
 * gives 1080.
 */
package com.velvirel.image_compressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlin.math.min

@Keep
data class Dimension(
    @SerializedName("width") var width: Int,
    @SerializedName("height") var height: Int,
    @SerializedName("threshold") var threshold: Int = min(width, height),
    @SerializedName("maintainAspectRatio") var maintainAspectRatio: Boolean = false
)
