/*
 * Pairs an input image with its saved compressed copy, so the pair can move through Gson, Java
 * serialization or a Parcel. Parceling hands off to each part: the input image is written first
 * and the saved file second, and CREATOR reads them back with each type's own CREATOR in that same
 * order.
 */
package com.velvirel.image_compressor.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CompressionResult(
    @SerializedName("inputImage") var inputImage: ImageFile,
    @SerializedName("compressedImage") var compressedImage: SavedFileAtGallery
) : Serializable, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        inputImage.writeToParcel(out, flags)
        compressedImage.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompressionResult> =
            object : Parcelable.Creator<CompressionResult> {
                // Both parts read from one parcel position, so each CREATOR must consume exactly
                // what the matching writeToParcel wrote.
                override fun createFromParcel(parcel: Parcel): CompressionResult {
                    return CompressionResult(
                        ImageFile.CREATOR.createFromParcel(parcel),
                        SavedFileAtGallery.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<CompressionResult?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
