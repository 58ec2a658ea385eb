/*
 * Contract for loading a stock's retail volume list as one Rx Single.
 */
package com.privovio.newsflash.module.repository.kchart.subchart.retailvolume

import io.reactivex.Single

interface RetailVolumeRepository {
    fun getVolume(stockId: String): Single<List<RepositoryRetailVolume>>
}
