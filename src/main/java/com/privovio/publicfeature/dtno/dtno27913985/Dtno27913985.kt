package com.privovio.publicfeature.dtno.dtno27913985

import com.google.gson.annotations.SerializedName

/**
 * dtno=27913985 暫停先賣後買當沖的股票
 *
 * @property id 股票代號
 */
data class Dtno27913985(
    @SerializedName("股票代號")
    val id: String = ""
)
