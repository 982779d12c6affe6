/*
 * Describes one image: where it is, its original size and dimensions, and the compression settings
 * chosen for it. It can travel as JSON through Gson, through Java serialization or as an Android
 * Parcel. The Parcel path writes the fifteen fields in one fixed order and reads them back in that
 * same order.
 */
package com.velvirel.image_compressor.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * With only the seven source fields given, an image starts unselected, at quality and resolution
 * 100, with compressedWidth and compressedHeight copied from width and height, aspect ratio kept
 * and no fixed target size.
 */
@Keep
data class ImageFile(
    @SerializedName("title") var title: String,
    @SerializedName("relativePath") var relativePath: String,
    @SerializedName("uriString") var uriString: String,
    @SerializedName("lastModifiedTimestamp") var lastModifiedTimestamp: Long,
    @SerializedName("sizeInBytes") var sizeInBytes: Long,
    @SerializedName("width") var width: Int,
    @SerializedName("height") var height: Int,
    @SerializedName("isSelected") var isSelected: Boolean = false,
    @SerializedName("compressedQuality") var compressedQuality: Int = 100,
    @SerializedName("compressedResolution") var compressedResolution: Int = 100,
    @SerializedName("compressedWidth") var compressedWidth: Int = width,
    @SerializedName("compressedHeight") var compressedHeight: Int = height,
    @SerializedName("maintainAspectRatio") var maintainAspectRatio: Boolean = true,
    @SerializedName("useFixedSize") var useFixedSize: Boolean = false,
    @SerializedName("fixedSizeInBytes") var fixedSizeInBytes: Long = 0L
): Serializable, Parcelable {

    fun toggleSelection() { isSelected = !isSelected }

    /**
     * Named CREATOR because that is the field Android looks up to rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<ImageFile> {
        /**
         * The reads must match writeToParcel's order exactly, so adding or reordering a field in
         * one place means changing the other; the !! holds because the three string properties are
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel): ImageFile {
            return ImageFile(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong()
            )
        }

        /**
         * Gives Parcel an array of nulls of the requested size to fill.
         */
        override fun newArray(size: Int) = Array<ImageFile?>(size) { null }
    }

    /**
     * 0 means the parcel carries no special contents such as file descriptors.
     */
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(this@ImageFile.title)
            writeString(relativePath)
            writeString(uriString)
            writeLong(lastModifiedTimestamp)
            writeLong(sizeInBytes)
            writeInt(width)
            writeInt(height)
            // Booleans are stored as 1 or 0, and createFromParcel treats any nonzero int as true.
            writeInt(if (isSelected) 1 else 0)
            writeInt(compressedQuality)
            writeInt(compressedResolution)
            writeInt(compressedWidth)
            writeInt(compressedHeight)
            writeInt(if (maintainAspectRatio) 1 else 0)
            writeInt(if (useFixedSize) 1 else 0)
            writeLong(fixedSizeInBytes)
        }
    }
}
