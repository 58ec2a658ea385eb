package com.privovio.newsflash.screen.main.revenueflash.revenueranking

import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashViewState

/**
 * 展示資料
 */
data class RevenueRankingViewState(
    val data: List<RevenueRankingStock> = emptyList(),
    val workingState: WorkingState = WorkingState.Pending,
    val sortStrategy: RevenueRankingSortStrategy = RevenueRankingSortStrategy.MonthlyRevenue(),
    val sortBtnState: List<RevenueRankingSortStrategy> = RevenueRankingSortStrategy.defaults,
    val month: RevenueFlashViewState.DataRequestMonth = RevenueFlashViewState.DataRequestMonth.ThisMonth,
    val count: Int = 0
)
