/*
 * Contract returning a stock's split price and volume rows for a KSplitParam as a Single.
 */
package com.privovio.newsflash.module.repository.kchart.splitpricevalume

import io.reactivex.Single
import module.repository.kchart.splitpricevalume.SplitPriceVolumeRepositoryData

interface SplitPriceVolumeRepository {
    fun getData(param: KSplitParam): Single<List<SplitPriceVolumeRepositoryData>>
}
