/*
 * Gson fills the Commkey and CommName strings, and a missing key leaves an empty string.
 */
package com.privovio.mobilebackend.mobileservice.model

import com.google.gson.annotations.SerializedName

data class Stock(
    @SerializedName("Commkey")
    val commkey: String = "",
    @SerializedName("CommName")
    val commName: String = ""
)
