package com.velvirel.image_compressor.models

import com.google.gson.annotations.SerializedName as b_2
import androidx.annotation.Keep
import com.velvirel.image_compressor.R
import java.io.Serializable
import views.SquareView

/** Data Class to handle the params for image file required for fit */
@Keep
data class ImageFileForFit @JvmOverloads constructor(
    @b_2(value = "title") var title: String,
    @b_2(value = "relativePath") var relativePath: String,
    @b_2(value = "uriString") var uriString: String,
    @b_2(value = "aspectRatio") var aspectRatio: AspectRatio,
    @b_2(value = "isSelected") var isSelected: Boolean = false,
    @b_2(value = "squareView") var squareView: SquareView? = SquareView(
        R.drawable.background_blur, "Blur"
    ),
    @b_2(value = "borderColor") var borderColor: String = "", // default Not set (empty)
    @b_2(value = "margin") var margin: Int = 0 // 0 by default in model
) : Serializable
