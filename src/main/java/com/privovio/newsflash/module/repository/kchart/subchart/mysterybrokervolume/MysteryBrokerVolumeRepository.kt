/*
 * Declares the contract for loading one stock's mystery-broker buy and sell volumes as a single
 * asynchronous list.
 */
package com.privovio.newsflash.module.repository.kchart.subchart.mysterybrokervolume

import io.reactivex.Single

import module.repository.kchart.subchart.mysterybrokervolume.RepositoryMysteryBroker

interface MysteryBrokerVolumeRepository {
    /**
     * 取得神秘分點張數
     * @param stockId 股票代號
     * @return 神秘分點陣列
     */
    fun getData(stockId: String): Single<List<RepositoryMysteryBroker>>
}
