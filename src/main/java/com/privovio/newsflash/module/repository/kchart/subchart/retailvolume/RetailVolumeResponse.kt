/*
 * Gson row model whose all-default parameters give a no-arg constructor, so missing keys keep the
 * defaults.
 */
package com.privovio.newsflash.module.repository.kchart.subchart.retailvolume

import com.google.gson.annotations.SerializedName

data class RetailVolumeResponse(
    @SerializedName("日期")
    val date: String = "",
    @SerializedName("散戶買賣超")
    val retailVolume: String = ""
)
