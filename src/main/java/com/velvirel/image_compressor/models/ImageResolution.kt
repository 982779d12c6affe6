/*
 * Holds a titled width, height and percent, which Gson serializes under the key beside each
 * property.
 */
package com.velvirel.image_compressor.models

import com.google.gson.annotations.SerializedName as b_2
import androidx.annotation.Keep

@Keep
data class ImageResolution(
    @b_2("title")
    var title: String,
    @b_2("width")
    var width: Int,
    @b_2("height")
    var height: Int,
    @b_2("percent")
    var percent: Int,
)
