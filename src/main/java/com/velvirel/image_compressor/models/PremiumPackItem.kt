/*
 * Describes one purchasable premium pack, with its IAP type, price text and list position, for
 * both Gson and Java serialization.
 */
package com.velvirel.image_compressor.models

import com.google.gson.annotations.SerializedName as b_2
import androidx.annotation.Keep
import com.velvirel.image_compressor.common.constants.IAPType
import java.io.Serializable

/**
 * isPurchased and discountPercent default to false and 0 when the constructor omits them.
 */
@Keep
data class PremiumPackItem(
    @b_2("id")
    var id: String,
    @b_2("title")
    var title: String,
    @b_2("duration")
    var duration: String,
    @b_2("price")
    var price: String,
    @b_2("type")
    var type: IAPType,
    @b_2("selected")
    var selected: Boolean,
    @b_2("position")
    var position: Int,
    @b_2("isPurchased")
    var isPurchased: Boolean = false,
    @b_2("discountPercent")
    var discountPercent: Int = 0
) : Serializable
