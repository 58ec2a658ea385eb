package com.privovio.newsflash.module.repository.signal

/**
 * Manages topic subscriptions; the listener given to subscribe receives the revenue data.
 */
interface RevenueSignalRepository {

    /**
     * 訂閱Channel
     *
     * @param listener 資料通知
     * @param channels 要訂閱的Topic
     */
    suspend fun subscribe(listener: RevenueSignalListener, channels: List<String>)

    /**
     * 取消訂閱Channel
     *
     * @param channels 要取消訂閱的Topic
     */
    suspend fun unsubscribe(channels: List<String>)

    /**
     * 取消所有訂閱
     */
    suspend fun unsubscribe()
}
