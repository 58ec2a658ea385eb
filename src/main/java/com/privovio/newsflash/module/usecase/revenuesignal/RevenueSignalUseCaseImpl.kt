/*
 * Routes revenue signal subscriptions to one of two repositories by data request month. ThisMonth
 * goes to the current repository with each subscribe item's monthSignal, and any other month goes
 * to the last-month repository with its lastMonthSignal. Subscribe and the per-month unsubscribe
 * build the same signal list, so unsubscribing a month targets what its subscribe registered. The
 * no-argument unsubscribe clears both repositories.
 */
package com.privovio.newsflash.module.usecase.revenuesignal

import com.privovio.newsflash.module.repository.signal.RevenueSignalListener
import com.privovio.newsflash.module.repository.signal.RevenueSignalRepository
import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashTab
import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashViewState

class RevenueSignalUseCaseImpl(
    private val repositoryRevenue: RevenueSignalRepository,
    private val lastMonthRepositoryRevenue: RevenueSignalRepository,
) : RevenueSignalUseCase {
    override suspend fun subscribe(
        listener: RevenueSignalListener,
        month: RevenueFlashViewState.DataRequestMonth
    ) {
        // Only ThisMonth is checked, so every other month value falls into the else branch and is
        // treated as last month.
        if (month == RevenueFlashViewState.DataRequestMonth.ThisMonth)
            repositoryRevenue.subscribe(listener, RevenueFlashTab.subscribeItems.map { it.monthSignal })
        else
            lastMonthRepositoryRevenue.subscribe(listener, RevenueFlashTab.subscribeItems.map { it.lastMonthSignal })
    }

    override suspend fun unsubscribe(month : RevenueFlashViewState.DataRequestMonth) {
        if (month == RevenueFlashViewState.DataRequestMonth.ThisMonth)
            repositoryRevenue.unsubscribe(RevenueFlashTab.subscribeItems.map { it.monthSignal })
        else
            lastMonthRepositoryRevenue.unsubscribe(RevenueFlashTab.subscribeItems.map { it.lastMonthSignal })
    }

    override suspend fun unsubscribe() {
        repositoryRevenue.unsubscribe()
        lastMonthRepositoryRevenue.unsubscribe()
    }
}
