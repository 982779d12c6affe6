/*
 * Gson-mapped record for one fixed output-size option, holding a label, a byte count, and flags
 * for selection and custom size.
 */
package com.velvirel.image_compressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FixedSize(
    @SerializedName("title") var title: String,
    @SerializedName("sizeInBytes") var sizeInBytes: Long,
    @SerializedName("selected") var selected: Boolean = false,
    @SerializedName("isCustomSize") var isCustomSize: Boolean = false
)
