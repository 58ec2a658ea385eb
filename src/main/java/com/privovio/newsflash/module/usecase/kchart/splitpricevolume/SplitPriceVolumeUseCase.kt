package com.privovio.newsflash.module.usecase.kchart.splitpricevolume

import io.reactivex.Single

/**
 * 分價量圖資料串接(包含商業邏輯)
 */
interface SplitPriceVolumeUseCase {

    /**
     * 依據輸入的參數取得分價量圖資料
     *
     * @param stockId 股票代碼
     * @param fetchCount 要取多少筆資料
     *
     * @return 分價量圖資料
     */
    fun getData(stockId: String, fetchCount: Int): Single<List<SplitPriceVolumeUseCaseData>>
}
