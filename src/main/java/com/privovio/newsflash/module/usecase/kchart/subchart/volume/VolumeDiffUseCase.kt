/*
 * Maps each row from the same repository as MajorVolumeUseCase to a dated point carrying
 * volumeDiff instead, so the two use cases fetch the same rows separately.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.volume

import com.privovio.newsflash.module.repository.kchart.subchart.majorvolumeanddiff.MajorVolumeAndDiffRepository
import com.privovio.newsflash.module.repository.kchart.subchart.majorvolumeanddiff.RepositoryMajorVolumeAndDiff
import io.reactivex.Single

/**
 * 量增減
 */
class VolumeDiffUseCase(private val majorVolumeAndDiffRepository: MajorVolumeAndDiffRepository) :
    VolumeUseCase<VolumeParam.Normal> {
    /**
     * Only the copied field differs from MajorVolumeUseCase, while the fetch, ordering and error
     * passing are the same.
     */
    override fun getData(param: VolumeParam.Normal): Single<List<UseCaseVolume>> {
        return majorVolumeAndDiffRepository
            .getData(param.stockId)
            .map { volume: List<RepositoryMajorVolumeAndDiff> ->
                volume.map { UseCaseVolume(it.date, it.volumeDiff) }
            }
    }
}
