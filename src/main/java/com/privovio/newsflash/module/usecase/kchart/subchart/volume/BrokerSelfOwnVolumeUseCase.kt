/*
 * Fetches the broker volume rows for a stock and turns each into a chart point holding only its
 * self-own volume, with date and row order kept.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.volume

import com.privovio.newsflash.module.repository.kchart.subchart.brokervolume.BrokerVolumeRepository
import com.privovio.newsflash.module.repository.kchart.subchart.brokervolume.RepositoryBrokerVolume
import io.reactivex.Single

class BrokerSelfOwnVolumeUseCase(private val brokerVolumeRepository: BrokerVolumeRepository) :
    VolumeUseCase<VolumeParam.WithDataCount> {
    /**
     * Same repository call as the hedging use case; only the field copied into each point differs.
     */
    override fun getData(param: VolumeParam.WithDataCount): Single<List<UseCaseVolume>> {
        return brokerVolumeRepository
            .getData(param.stockId, param.dataCount)
            .map { volume: List<RepositoryBrokerVolume> ->
                volume.map { UseCaseVolume(it.date, it.selfOwnVolume) }
            }
    }
}
