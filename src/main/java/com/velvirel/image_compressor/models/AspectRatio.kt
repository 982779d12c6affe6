/*
 * Holds a width and height pair together with two icon values and a selection flag, so the pair
 * can travel through Gson, Java serialization or an Android Parcel. The parcel form writes all
 * five fields as ints in constructor order, and CREATOR reads them back in that same order, so the
 * two sides must change together.
 */
package com.velvirel.image_compressor.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class AspectRatio(
    @SerializedName("width") var width: Int,
    @SerializedName("height") var height: Int,
    @SerializedName("normalIcon") var normalIcon: Int,
    @SerializedName("selectedIcon") var selectedIcon: Int,
    @SerializedName("isSelected") var isSelected: Boolean = false
) : Serializable, Parcelable {
    /**
     * Float division, so 16 and 9 give about 1.78, and the free-mode pair -1 and -1 gives 1.0.
     */
    val ratio: Float get() = this.width.toFloat() / this.height

    fun isSquare(): Boolean = this.width == this.height

    /**
     * Free mode needs both sides at -1; a single -1 does not count.
     */
    fun isFreeMode(): Boolean = width == -1 && height == -1

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(width)
        out.writeInt(height)
        out.writeInt(normalIcon)
        out.writeInt(selectedIcon)
        // The Boolean travels as 1 or 0, and reading treats any nonzero int as true.
        out.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AspectRatio> = object : Parcelable.Creator<AspectRatio> {
            override fun createFromParcel(parcel: Parcel): AspectRatio {
                return AspectRatio(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<AspectRatio?> {
                return arrayOfNulls(size)
            }

        }
    }

}
