package com.privovio.newsflash.module.repository.mysterybroker

import io.reactivex.Single

/**
 * 主力進出動態 repository
 */
interface MysteryBrokerRepository {
    /**
     * 取得主力進出動態資料
     * @param type All: 買超 + 賣超
     *             NetBuy: 買超
     *             NetSell: 賣超
     */
    fun getData(type: BrokerType): Single<List<RepositoryMysteryBroker>>
}
