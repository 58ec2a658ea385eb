package com.privovio.mobilebackend.mobileservice.model

import com.google.gson.annotations.SerializedName

/**
 * 個股小圖: image is the url of the picture.
 */
data class GetStockPictureResponse(
    @SerializedName("Image")
    val image: String = ""
)
