package com.privovio.newsflash.module.repository.stockname

import com.google.gson.annotations.SerializedName

/**
 * dtno=12192262 上市上櫃的股票
 */
data class RepoResponseStockName(
    @SerializedName("股票代號")
    val commKey: String = "",
    @SerializedName("股票名稱")
    val commName: String = "",
    @SerializedName("股票性質")
    val markType: String = ""
)
