package com.privovio.publicfeature.additionalinformation.stockcommodity

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 整股商品資料
 */
data class StockCommodity(
    /** 標的 */
    val commKey: String,
    /** 商品名稱 */
    val commName: String,
    /** 市場別 */
    val marketType: Int,
    /** 產業別 */
    val industryType: Int,
    /** 進階股票分類 */
    val advancedCategory: Int,
    /** 參考價 */
    val refPrice: Double,
    /** 漲停價 */
    val limitUp: Double,
    /** 跌停價 */
    val limitDown: Double,
    /** 開盤時間 */
    val marketOpenTime: Long,
    /** 收盤時間 */
    val marketCloseTime: Long
) : AdditionalInformation()
