/*
 * Carries one dated volume figure, which Gson reads from Chinese-labelled keys. Both fields
 * default to empty strings.
 */
package com.privovio.mobilebackend.mobileservice.model.kchart.subchart

import com.google.gson.annotations.SerializedName

data class ResponseRichManVolume(@SerializedName("日期") val date: String = "",
                                 @SerializedName("中實戶買賣超") val richManVolume: String = "")
