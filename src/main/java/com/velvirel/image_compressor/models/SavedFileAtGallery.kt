/*
 * Holds one gallery image's display name, relative path, URI string, pixel size, byte size and
 * modification time. It travels between components as JSON through Gson's serialized names,
 * through Java serialization, or as an Android Parcel. The parcel write and read sequences must
 * list the fields in the same order.
 */
package com.velvirel.image_compressor.models

import com.google.gson.annotations.SerializedName as b_2
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SavedFileAtGallery(
    @b_2("displayName")
    var displayName: String,
    @b_2("relativePath")
    var relativePath: String,
    @b_2("uriString")
    var uriString: String,
    @b_2("width")
    var width: Int = 0,
    @b_2("height")
    var height: Int = 0,
    @b_2("sizeInBytes")
    var sizeInBytes: Long = 0,
    @b_2("lastModifiedTime")
    var lastModifiedTime: Long = 0
) : Serializable, Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the seven fields in declaration order, and createFromParcel reads them back in
     * exactly this order, so any added or reordered field must change in both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(displayName)
            writeString(relativePath)
            writeString(uriString)
            writeInt(width)
            writeInt(height)
            writeLong(sizeInBytes)
            writeLong(lastModifiedTime)
        }
    }

    companion object CREATOR : Parcelable.Creator<SavedFileAtGallery> {
        /**
         * The three strings are force-unwrapped, so a parcel holding null for any of them throws
         * NullPointerException instead of producing an object.
         */
        override fun createFromParcel(parcel: Parcel): SavedFileAtGallery {
            return SavedFileAtGallery(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<SavedFileAtGallery?> {
            return arrayOfNulls(size)
        }
    }

}
