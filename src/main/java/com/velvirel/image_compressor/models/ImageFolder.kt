/*
 * Describes one folder of images as a mutable record whose properties Gson reads and writes under
 * the fixed JSON keys beside them.
 */
package com.velvirel.image_compressor.models

import com.google.gson.annotations.SerializedName as b_2
import androidx.annotation.Keep

/**
 * Equality covers every property, so toggling isSelected makes two otherwise identical folders
 * unequal.
 */
@Keep
data class ImageFolder(
    @b_2("title")
    var title: String,
    @b_2("relativePath")
    var relativePath: String,
    @b_2("uriString")
    var uriString: String,
    @b_2("totalFilesInsideFolder")
    var totalFilesInsideFolder: Int,
    @b_2("lastModifiedTimestamp")
    var lastModifiedTimestamp: Long,
    @b_2("isSelected")
    var isSelected: Boolean = false
)
