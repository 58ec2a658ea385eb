/*
 * Contract for loading the day-information figures of a pick-stock tab, returned wrapped in a
 * Result.
 */
package com.privovio.newsflash.module.usecase.pickstock.dayinformation

import com.privovio.newsflash.screen.main.pickstock.PickStockTab

interface GetDayInformationUseCase {
    /**
     * 取得每月資訊欄位
     *
     * @param tab 分頁
     */
    suspend fun getData(tab: PickStockTab): Result<UseCaseDayInformation>
}
