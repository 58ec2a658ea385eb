/*
 * Maps an index tick reply from JSON via Gson, with every field defaulted when absent.
 */
package com.privovio.mobilebackend.mobileservice.model.indextick

import com.google.gson.annotations.SerializedName

data class IndexTickInfoResponse(
    @SerializedName("IsMarketClosed") val isMarketClosed: Boolean = false,
    @SerializedName("TickInfoSet") val tickInfoSet: List<TickInfoSet> = emptyList(),
    @SerializedName("IsSuccess") val isSuccess: Boolean = false,
    @SerializedName("ResponseCode") val responseCode: Int = 0,
    @SerializedName("ResponseMsg") val responseMsg: String = "",
) {
    /**
     * Depends only on responseCode, so code 100003 reads as a timeout even if isSuccess is set.
     */
    val isTimeout: Boolean
        get() = responseCode == 100003
}
