package com.privovio.publicfeature.dtno.dtno29174901

import com.google.gson.annotations.SerializedName

/**
 * dtno=29174901 興櫃股票
 *
 * @property id 股票代號
 * @property name 股票名稱
 */
data class Dtno29174901(
    @SerializedName("股票代號")
    val id: String = "",
    @SerializedName("股票名稱")
    val name: String = ""
)
