/*
 * Suspending contract that returns a pick-stock tab's daily remuneration series wrapped in a
 * Result.
 */
package com.privovio.newsflash.module.usecase.pickstock.dailyremuneration

import com.privovio.newsflash.screen.main.pickstock.PickStockTab

interface GetDailyRemunerationUseCase {

    suspend fun getData(tab: PickStockTab) : Result<List<UseCaseDailyRemuneration>>

}
