/*
 * Maps each retail volume row for a stock to a dated chart point holding its retail volume,
 * keeping repository order and passing errors through unchanged.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.volume

import com.privovio.newsflash.module.repository.kchart.subchart.retailvolume.RepositoryRetailVolume
import com.privovio.newsflash.module.repository.kchart.subchart.retailvolume.RetailVolumeRepository
import io.reactivex.Single

class RetailVolumeUseCase(private val retailVolumeRepository: RetailVolumeRepository) :
    VolumeUseCase<VolumeParam.Normal> {

    /**
     * The repository method here is getVolume, not getData, and it takes only the stock id.
     */
    override fun getData(param: VolumeParam.Normal): Single<List<UseCaseVolume>> {
        return retailVolumeRepository
            .getVolume(param.stockId)
            .map { volume: List<RepositoryRetailVolume> ->
                volume.map { UseCaseVolume(it.date, it.retailVolume) }
            }
    }
}
