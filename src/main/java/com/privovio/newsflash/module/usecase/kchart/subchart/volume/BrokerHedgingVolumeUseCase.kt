/*
 * Fetches the broker volume rows for a stock and turns each into a chart point holding only its
 * hedging volume, keeping the date and row order.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.volume

import com.privovio.newsflash.module.repository.kchart.subchart.brokervolume.BrokerVolumeRepository
import com.privovio.newsflash.module.repository.kchart.subchart.brokervolume.RepositoryBrokerVolume
import io.reactivex.Single

class BrokerHedgingVolumeUseCase(private val brokerVolumeRepository: BrokerVolumeRepository) :
    VolumeUseCase<VolumeParam.WithDataCount> {
    /**
     * Because map runs only on success, a repository error passes through the Single unchanged.
     */
    override fun getData(param: VolumeParam.WithDataCount): Single<List<UseCaseVolume>> {
        return brokerVolumeRepository
            .getData(param.stockId, param.dataCount)
            .map { volume: List<RepositoryBrokerVolume> ->
                volume.map { UseCaseVolume(it.date, it.hedgingVolume) }
            }
    }
}
