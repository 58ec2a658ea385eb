/*
 * Gson model carrying a single access token string, empty when absent.
 */
package com.privovio.mobilebackend.mobileservice.model

import com.google.gson.annotations.SerializedName

data class AccessTokenResponse(
    @SerializedName("AccessToken")
    val accessToken: String = ""
)
