package com.privovio.newsflash.module.repository.kchart.subchart.brokervolume

import io.reactivex.Single

/**
 * 券商資料
 */
interface BrokerVolumeRepository {

    /**
     * 取得券商資料
     * @param stockId 股票id
     * @param fetchCount 取得幾筆資料
     */
    fun getData(
        stockId: String,
        fetchCount: Int
    ): Single<List<RepositoryBrokerVolume>>
}
