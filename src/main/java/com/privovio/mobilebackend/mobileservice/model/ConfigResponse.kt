/*
 * Gson model of an app configuration reply: server and VIP server URLs, success and review flags,
 * numeric response and app status codes, and message texts. Missing fields default to empty
 * strings, false or zero.
 */
package com.privovio.mobilebackend.mobileservice.model

import com.google.gson.annotations.SerializedName

data class ConfigResponse(
    @SerializedName("ServerUrl")
    val serverUrl: String = "",

    @SerializedName("IsSuccess")
    val isSuccess: Boolean = false,

    @SerializedName("IsUnderReview")
    val isUnderReview: Boolean = false,

    @SerializedName("ResponseCode")
    val responseCode: Int = 0,

    @SerializedName("AppStatus")
    val appStatus: Int = 0,

    @SerializedName("VipServerUrl")
    val vipServerUrl: String = "",

    @SerializedName("ResponseMsg")
    val responseMsg: String = "",

    @SerializedName("StatusAnnouncement")
    val statusAnnouncement: String = ""
)
