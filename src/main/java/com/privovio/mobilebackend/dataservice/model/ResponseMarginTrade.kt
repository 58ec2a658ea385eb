/*
 * Model for fund 159 rows. Matching uses the serialized title keys, not the Kotlin property names,
 * and absent columns stay as empty strings.
 */
package com.privovio.mobilebackend.dataservice.model

import com.google.gson.annotations.SerializedName

data class ResponseMarginTrade(
        @SerializedName("日期")
        val date: String = "",
        @SerializedName("當沖張數")
        val trustVolume: String = "",
        @SerializedName("現股當沖")
        val dayVolume: String = "",
        @SerializedName("借券賣出")
        val lendingSell: String = ""
)
