package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue

import com.privovio.newsflash.internal.Industry
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.usecase.revenue.UseCaseSingleStockRevenue
import com.github.mikephil.charting.data.CombinedData

/**
 * 營收情報頁面的 view state
 *
 * @property workingState 網路請求狀態
 * @property data 各家公司的營收資料
 * @property monthlyRevenueCombinedData 每月營收資料, 用在[MonthlyRevenue]
 * @property yoyCombinedData 年增率資料，用在[Yoy]
 * @property revenueTrendCombinedData 當月累積營收趨勢資料，用在[RevenueTrend]
 * @property annualTrendCombinedData 全年度累積趨勢資料，用在[AnnualTrend]
 * @property annualTrendYearDataMap 全年度累積趨勢的資料, key 為 年, value 為 每個月資料
 * @property pricing 當下選到定價法
 * @property remark 選到定價法的文字
 * @property peerComparison 同族群比較
 * @property industry 公司的產業類別
 */
data class RevenueViewState(
    val workingState: WorkingState = WorkingState.Pending,
    val data: List<UseCaseSingleStockRevenue> = listOf(),
    val monthlyRevenueCombinedData: CombinedData = CombinedData(),
    val yoyCombinedData: CombinedData = CombinedData(),
    val revenueTrendCombinedData: CombinedData = CombinedData(),
    val annualTrendCombinedData: CombinedData = CombinedData(),
    val annualTrendYearDataMap: Map<Int, List<UseCaseSingleStockRevenue>> = mapOf(),
    val pricing: RevenuePricingIndex = RevenuePricingIndex.None,
    val remark: String = "",
    val peerComparison: Double? = null,
    val industry: Industry = Industry.NONE
)
