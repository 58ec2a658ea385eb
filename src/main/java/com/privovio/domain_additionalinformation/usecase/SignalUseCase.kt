/*
 * Callable use case that forwards channel ids and a cache strategy to the repository's getSignal
 * and returns its result unchanged.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository

/**
 * 取得訊號頻道最新的訊號
 *
 * @property repository AdditionalInformationRepository
 */
class SignalUseCase(private val repository: AdditionalInformationRepository) {

    /**
     * @param channelIds 訊號頻道
     * @param cacheStrategy 取得訊號的方式
     * @return 頻道 -> 該頻道的訊號
     */
    suspend operator fun invoke(
        channelIds: List<String>,
        cacheStrategy: CacheStrategy
    ): Result<Map<String, List<Signal>>> {
        // Per CacheStrategy, Plus with a timeout of 0 asks for no cache use. Every other rule
        // lives in getSignal.
        return repository.getSignal(channelIds, cacheStrategy)
    }
}
