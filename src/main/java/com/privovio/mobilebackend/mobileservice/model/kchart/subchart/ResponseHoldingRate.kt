/*
 * Holds one dated row of holding-rate figures, which Gson maps from Chinese-labelled JSON keys.
 * Every field defaults to an empty string, and the three rates are var so they can be reassigned
 * after parsing.
 */
package com.privovio.mobilebackend.mobileservice.model.kchart.subchart

import com.google.gson.annotations.SerializedName

data class ResponseHoldingRate(@SerializedName("日期") val date: String = "",
                               @SerializedName("內部人持股") var employeeHoldingRate: String = "",
                               @SerializedName("大戶持股") var majorHoldingRate: String = "",
                               @SerializedName("散戶持股") var retailHoldingRate: String = "")
