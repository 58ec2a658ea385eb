/*
 * Turns the shared foundation repository's dated records into chart points for the broker group,
 * keeping each record's date and its broker share, share percentage and volume.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.foundation

import com.privovio.newsflash.module.repository.kchart.subchart.fundation.FoundationRepository
import io.reactivex.Single

/**
 *
 * 分點籌碼 Use Case
 */
class BrokerVolumeUseCase(private val foundationRepository: FoundationRepository):
    FoundationUseCase {

    override fun getData(stockId: String, fetchCount: Int): Single<List<UseCaseFoundation>> {
        // Each repository row becomes one point in the same order, so an empty list gives an empty
        // result and an error passes through the Single unchanged.
        return foundationRepository.getData(stockId, fetchCount).map {
            it.map {
                UseCaseFoundation(it.date, it.brokerShare, it.brokerSharePercentage, it.brokerVolume)
            } }
    }
}
