/*
 * Contract for asynchronously loading a stock's per-date day-trade volume rows.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.daytradevolume

import io.reactivex.Single

interface DayTradeVolumeUseCase {

    fun getData(stockId : String) : Single<List<UseCaseDayTradeVolume>>
}
