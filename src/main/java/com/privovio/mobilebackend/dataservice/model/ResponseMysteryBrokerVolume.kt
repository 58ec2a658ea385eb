/*
 * Model for fund 10 rows. Fields are filled from matching title keys, and a missing or empty
 * column keeps its empty-string default.
 */
package com.privovio.mobilebackend.dataservice.model

import com.google.gson.annotations.SerializedName

data class ResponseMysteryBrokerVolume(
        @SerializedName("日期")
        val date: String = "",
        @SerializedName("買進張數")
        val buyVolume: String = "",
        @SerializedName("賣出張數")
        val sellVolume: String = ""

)
