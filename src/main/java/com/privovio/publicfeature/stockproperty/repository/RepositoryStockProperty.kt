package com.privovio.publicfeature.stockproperty.repository

import com.google.gson.annotations.SerializedName

/**
 * dtno=12192262 上市、上櫃、ETF、ETN 股票
 *
 * @property id 股票代號
 * @property name 股票名稱
 * @property markType 股票性質，為查詢時的分組代號（見 [MARK_TYPE_TWSE] 等）
 */
data class RepositoryStockProperty(
    @SerializedName("股票代號")
    val id: String = "",
    @SerializedName("股票名稱")
    val name: String = "",
    @SerializedName("股票性質")
    val markType: String = ""
) {
    companion object {
        const val MARK_TYPE_TWSE = "1"
        const val MARK_TYPE_TPEX = "2"
        const val MARK_TYPE_ETF = "A039-5"
        const val MARK_TYPE_ETN = "A039-2135"
    }
}
