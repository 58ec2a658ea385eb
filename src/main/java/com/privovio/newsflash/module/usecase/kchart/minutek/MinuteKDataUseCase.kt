package com.privovio.newsflash.module.usecase.kchart.minutek

import io.reactivex.Single

/**
 * 分 K 數線圖資料串接(包含商業邏輯)
 */
interface MinuteKDataUseCase {
    /**
     * 依據輸入的參數取得分 K 資料
     *
     * @param stockId 股票代碼
     * @param fetchCount 要取多少筆資料
     * @param interval 分 K 的分鐘間隔
     *
     * @return 分 K 資料
     */
    fun getData(stockId: String, fetchCount: Int, interval: Int): Single<List<UseCaseMinuteKDatum>>
}
