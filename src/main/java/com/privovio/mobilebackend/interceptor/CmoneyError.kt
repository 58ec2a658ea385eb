package com.privovio.mobilebackend.interceptor

import com.google.gson.annotations.SerializedName

/**
 * 網路請求錯誤訊息
 *
 * @property code 錯誤碼
 * @property message 錯誤訊息
 */
data class CmoneyError(
    @SerializedName(value = "Code", alternate = ["code"]) val code: Int = 0,
    @SerializedName(value = "Message", alternate = ["message"]) val message: String = ""
)
