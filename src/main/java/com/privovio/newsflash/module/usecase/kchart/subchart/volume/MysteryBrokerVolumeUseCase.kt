/*
 * Loads one broker's buy and sell volumes for a stock and turns each row into a chart point
 * holding the net volume, buy minus sell.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.volume

import com.privovio.newsflash.module.repository.kchart.subchart.mysterybrokervolume.MysteryBrokerVolumeRepository
import io.reactivex.Single
import module.repository.kchart.subchart.mysterybrokervolume.RepositoryMysteryBroker

class MysteryBrokerVolumeUseCase(private val mysteryBrokerVolumeRepository: MysteryBrokerVolumeRepository) :
    VolumeUseCase<VolumeParam.MysteryBroker> {
    override fun getData(param: VolumeParam.MysteryBroker): Single<List<UseCaseVolume>> {
        // The lookup key joins both ids with an underscore, so stockId "A" and brokerId "B" give
        // "A_B".
        return mysteryBrokerVolumeRepository
            .getData(param.stockId + "_" + param.brokerId)
            .map { volume: List<RepositoryMysteryBroker> ->
                volume.map {
                    UseCaseVolume(
                        date = it.date,
                        volume = if (it.sellVolume != null && it.buyVolume != null) {
                            it.buyVolume - it.sellVolume
                        } else {
                            null
                        }
                    )
                }
            }
    }
}
