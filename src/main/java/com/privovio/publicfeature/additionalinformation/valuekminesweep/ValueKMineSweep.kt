package com.privovio.publicfeature.additionalinformation.valuekminesweep

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 價值K 地雷檢測，每項指標一個數值與是否通過；沒有該項數值時為 null
 */
data class ValueKMineSweep(
    val stockId: String,
    /** 未通過項目數 */
    val ngCount: Int,
    /** 現金流入 */
    val cashInflow: Double?,
    val cashInflowState: Boolean,
    /** 獲利品質 */
    val earningsQuality: Double?,
    val earningsQualityState: Boolean,
    /** 營收體質 */
    val revenueQuality: Double?,
    val revenueQualityState: Boolean,
    /** 每年獲利 */
    val profitEachYear: Double?,
    val profitEachYearState: Boolean,
    /** 營業槓桿度 */
    val industryProportion: Double?,
    val industryProportionState: Boolean,
    /** 財務水準 */
    val financialLevel: Double?,
    val financialLevelState: Boolean,
    /** 收支平衡 */
    val makeEndsMeet: Double?,
    val makeEndsMeetState: Boolean
) : AdditionalInformation()
