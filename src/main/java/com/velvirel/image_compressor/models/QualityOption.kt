/*
 * Holds a titled integer quality value and a selection flag that is false by default, under Gson
 * keys.
 */
package com.velvirel.image_compressor.models

import com.google.gson.annotations.SerializedName as b_2
import androidx.annotation.Keep

@Keep
data class QualityOption(
    @b_2("title")
    var title: String,
    @b_2("qualityValue")
    var qualityValue: Int,
    @b_2("selected")
    var selected: Boolean = false
)
