/*
 * Asks SplitPriceVolumeRepository for split price-volume rows via a KSplitParam, parses each row's
 * price and volume into numbers and returns the list sorted by date.
 */
package com.privovio.newsflash.module.usecase.kchart.splitpricevolume

import com.privovio.newsflash.extension.toLongOrZero
import com.privovio.newsflash.module.repository.kchart.splitpricevalume.KSplitParam
import com.privovio.newsflash.module.repository.kchart.splitpricevalume.SplitPriceVolumeRepository

import io.reactivex.Single

class SplitPriceVolumeUseCaseImpl(private val splitPriceVolumeRepository: SplitPriceVolumeRepository):
    SplitPriceVolumeUseCase {

    override fun getData(
        stockId: String,
        fetchCount: Int
    ): Single<List<SplitPriceVolumeUseCaseData>> {

        val param = KSplitParam(
            stockId = stockId,
            fetchCount = fetchCount
        )

        return splitPriceVolumeRepository
            .getData(param)
            .map { splitPriceVolumeData ->

                return@map splitPriceVolumeData.map {

                    // For example, a price of "abc" becomes 0.0 while "12.5" stays 12.5.
                    SplitPriceVolumeUseCaseData(
                        date = it.date,
                        // 無法解析的價格以 0 代替
                        splitPrice = it.splitPrice.toDoubleOrNull() ?: 0.0,
                        splitVolume = it.splitVolume.toLongOrZero()
                    )

                }.sortedBy {
                    // Dates compare as strings, so order is lexicographic; the stable sort keeps
                    // rows with equal dates in repository order.
                    it.date
                }
            }
    }
}
