package com.privovio.newsflash.module.repository.valueindex

import com.google.gson.annotations.SerializedName

/**
 * Day0050ReturnRate response
 *
 */
data class ResponseDay0050ReturnRate(
    @SerializedName("日期")
    val date: String = "",
    @SerializedName("報酬率(%)")
    val rateOfReturn: String = ""
)
