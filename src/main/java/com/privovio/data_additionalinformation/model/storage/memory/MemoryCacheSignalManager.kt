/*
 * Extending AdditionalInformationSocketReceiver puts this cache on the push path as well as the
 * query path. Entries are addressed by a channel name together with a strategy.
 */
package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.data_additionalinformation.model.AdditionalInformationSocketReceiver
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy

/**
 * 依訊號頻道的訊號記憶體快取；推送的 [Signal] 由 [onInformation] 更新已快取的頻道
 */
interface MemoryCacheSignalManager : AdditionalInformationSocketReceiver {
    /**
     * @return 已快取頻道 -> 訊號；沒有快取的頻道不在結果中
     */
    suspend fun queryCacheSignal(
        channels: List<String>,
        strategy: CacheStrategy
    ): Result<Map<String, List<Signal>>>

    /**
     * Each map key is a channel. MemoryCacheSignalManagerImpl gives every channel passed in one
     * call the same expiry, computed once from the current time and the strategy.
     */
    suspend fun insertSignal(strategy: CacheStrategy, signalMap: Map<String, List<Signal>>)

    suspend fun deleteSignal(strategy: CacheStrategy, channels: List<String>)

    /**
     * @return 沒有快取或已過期時為 true
     */
    suspend fun isExpiredSignal(channel: String, strategy: CacheStrategy): Boolean

    /**
     * 清除所有快取
     */
    suspend fun clearSignal(payloads: List<Any?>?)
}
