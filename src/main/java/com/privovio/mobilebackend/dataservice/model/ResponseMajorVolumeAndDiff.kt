/*
 * Model for fund 158 rows. Each SerializedName key must equal a reply title exactly; a missing
 * column keeps the empty default.
 */
package com.privovio.mobilebackend.dataservice.model

import com.google.gson.annotations.SerializedName

data class ResponseMajorVolumeAndDiff(
        @SerializedName("日期")
        val date: String = "",
        @SerializedName("主力買賣超")
        val majorVolume: String = "",
        @SerializedName("買賣家數差")
        val volumeDiff: String = ""
)
