package com.privovio.publicfeature.dtno.dtno27913984

import com.google.gson.annotations.SerializedName

/**
 * dtno=27913984 可現股當沖的股票
 *
 * @property id 股票代號
 */
data class Dtno27913984(
    @SerializedName("股票代號")
    val id: String = ""
)
