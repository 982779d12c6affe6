/*
 * Pairs a quality label and an integer quality value with a float resolution percent and a
 * selection flag that defaults to false.
 */
package com.velvirel.image_compressor.models

import com.google.gson.annotations.SerializedName as b_2
import androidx.annotation.Keep

@Keep
data class QualityByPercent(
    @b_2("title")
    var title: String,
    @b_2("quality")
    var quality: String,
    @b_2("resolutionPercent")
    var resolutionPercent: Float,
    @b_2("qualityValue")
    var qualityValue: Int,
    @b_2("selected")
    var selected: Boolean = false,
)
