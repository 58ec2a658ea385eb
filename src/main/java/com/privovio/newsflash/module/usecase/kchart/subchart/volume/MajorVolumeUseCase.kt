/*
 * Maps each major-volume-and-diff row for a stock to a dated chart point carrying its major
 * volume, one point per row in repository order.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.volume

import com.privovio.newsflash.module.repository.kchart.subchart.majorvolumeanddiff.MajorVolumeAndDiffRepository
import com.privovio.newsflash.module.repository.kchart.subchart.majorvolumeanddiff.RepositoryMajorVolumeAndDiff
import io.reactivex.Single

class MajorVolumeUseCase(private val majorVolumeAndDiffRepository: MajorVolumeAndDiffRepository) :
    VolumeUseCase<VolumeParam.Normal> {
    /**
     * The Normal parameter has no row count, so the repository is queried by stockId alone.
     */
    override fun getData(param: VolumeParam.Normal): Single<List<UseCaseVolume>> {
        return majorVolumeAndDiffRepository
            .getData(param.stockId)
            .map { volume: List<RepositoryMajorVolumeAndDiff> ->
                volume.map { UseCaseVolume(it.date, it.majorVolume) }
            }
    }
}
