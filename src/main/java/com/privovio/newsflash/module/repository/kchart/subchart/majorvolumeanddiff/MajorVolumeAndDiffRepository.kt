package com.privovio.newsflash.module.repository.kchart.subchart.majorvolumeanddiff

import io.reactivex.Single

/**
 * Supplies major volume and diff rows for one stock id.
 */
interface MajorVolumeAndDiffRepository {
    /**
     * get major volume and diff data
     *
     * @param stockId
     * @return Single<[List<RepositoryMajorVolumeAndDiff>]>
     */
    fun getData(stockId: String): Single<List<RepositoryMajorVolumeAndDiff>>
}
