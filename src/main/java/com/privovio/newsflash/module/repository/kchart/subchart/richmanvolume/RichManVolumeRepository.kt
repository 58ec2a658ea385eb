/*
 * Declares the contract for asynchronously fetching a stock's dated rich-man volume entries.
 */
package com.privovio.newsflash.module.repository.kchart.subchart.richmanvolume

import io.reactivex.Single

interface RichManVolumeRepository {

    fun getData(stockId: String, fetchCount: Int): Single<List<RepositoryRichManVolume>>
}
