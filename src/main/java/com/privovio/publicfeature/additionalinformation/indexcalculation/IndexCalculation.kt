package com.privovio.publicfeature.additionalinformation.indexcalculation

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 指數即時計算資料
 */
data class IndexCalculation(
    val commKey: String,
    /** 索引（當日第幾分鐘） */
    val index: Int,
    /** 傳輸序號 */
    val seqNo: Long,
    /** 成交價（指數） */
    val strikePrice: Double,
    /** 單筆成交金額 */
    val transactionAmount: Double,
    /** 累計成交金額 */
    val totalTransactionAmount: Double,
    /** 漲跌幅 */
    val changeRange: Double,
    val timestamp: Long
) : AdditionalInformation()
