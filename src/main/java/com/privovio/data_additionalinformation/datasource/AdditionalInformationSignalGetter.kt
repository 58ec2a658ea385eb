package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy

/**
 * 取得訊號頻道的訊號
 */
interface AdditionalInformationSignalGetter {

    /**
     * @return 頻道 -> 該頻道的訊號
     */
    suspend fun getSignal(
        channels: List<String>,
        strategy: CacheStrategy
    ): Result<Map<String, List<Signal>>>

    /**
     * 清除[channels]中，[payloads]為[ClearType]，且是[ClearType.Memory]的快取
     */
    suspend fun onClearSignal(
        channels: List<String>,
        payloads: List<Any?>
    )
}
