/*
 * Fetches a limited number of rich-man volume rows for a stock and maps each one to a dated chart
 * point, in the same order as the repository returns them.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.volume

import com.privovio.newsflash.module.repository.kchart.subchart.richmanvolume.RepositoryRichManVolume
import com.privovio.newsflash.module.repository.kchart.subchart.richmanvolume.RichManVolumeRepository
import io.reactivex.Single

class RichManVolumeUseCase(private val richManVolumeRepository: RichManVolumeRepository) :
    VolumeUseCase<VolumeParam.WithDataCount> {

    /**
     * Both stockId and dataCount are passed straight to the repository, and no extra trimming
     * happens here.
     */
    override fun getData(param: VolumeParam.WithDataCount): Single<List<UseCaseVolume>> {
        return richManVolumeRepository
            .getData(param.stockId, param.dataCount)
            .map { volume: List<RepositoryRichManVolume> ->
                volume.map { UseCaseVolume(it.date, it.richManVolume) }
            }
    }
}
