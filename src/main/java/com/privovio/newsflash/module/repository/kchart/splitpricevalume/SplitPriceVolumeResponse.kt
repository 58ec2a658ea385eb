/*
 * Gson model of one response row: JSON keys are mapped through SerializedName, and any missing key
 * leaves its field null.
 */
package com.privovio.newsflash.module.repository.kchart.splitpricevalume

import com.google.gson.annotations.SerializedName

data class SplitPriceVolumeResponse(
    @SerializedName("日期")
    val date: String? = null,
    @SerializedName("成交價")
    val splitPrice: String? = null,
    @SerializedName("張數")
    val splitVolume: String? = null,
)
