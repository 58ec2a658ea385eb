/*
 * Gson model of a deal detail reply: a time code, a list of DealInfoSet entries, and a success
 * flag, code and message; the list defaults to empty.
 */
package com.privovio.mobilebackend.mobileservice.model

import com.google.gson.annotations.SerializedName

data class DealDetailResponse(
    @SerializedName("TimeCode")
    val timeCode: Int = 0,
    @SerializedName("DealInfoSet")
    val dealInfoSet: List<DealInfoSet> = listOf(),
    @SerializedName("IsSuccess")
    val isSuccess: Boolean = false,
    @SerializedName("ResponseCode")
    val responseCode: Int = 0,
    @SerializedName("ResponseMsg")
    val responseMsg: String = "",
)
