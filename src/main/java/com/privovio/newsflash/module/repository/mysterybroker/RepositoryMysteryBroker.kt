package com.privovio.newsflash.module.repository.mysterybroker

/**
 * 主力進出動態資料
 */
data class RepositoryMysteryBroker(
    /**
     * 股票代號
     */
    val stockId: String,
    /**
     * 股票名稱
     */
    val stockName: String,
    /**
     * 券商名稱
     */
    val brokerName: String,
    /**
     * 券商代號
     */
    val brokerId: String,
    /**
     * 股價
     */
    val price: Double,
    /**
     * 買賣超
     */
    val overTrade: Double,
    /**
     * 是否為新上榜
     */
    val isNewOnChart: Boolean
)
