/*
 * Fetches daily K-line candles and split price-volume rows for one stock in parallel and pairs
 * them for the split chart. getDayKLineAndVolumeData zips the two private Singles, so it emits
 * only after both sources succeed, and an error from either one fails the whole pair. The work is
 * subscribed on the IO scheduler. Candles are sorted by date and rows missing any price or change
 * field are dropped, while split rows are copied field by field without sorting or filtering, so
 * the two lists can differ in length and order.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

import com.privovio.newsflash.extension.toFloatOrZero
import com.privovio.newsflash.extension.toyyyyMMdd
import com.privovio.newsflash.module.usecase.kchart.maink.DayKDataUseCase
import com.privovio.newsflash.module.usecase.kchart.maink.UseCaseKDataType
import com.privovio.newsflash.module.usecase.kchart.splitpricevolume.SplitPriceVolumeUseCase
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

internal class KSplitChartUseCase(
    private val kDataUseCase: DayKDataUseCase,
    private val splitPriceVolumeUseCase: SplitPriceVolumeUseCase
) {

    companion object {
        const val K_SPLIT_MAIN_DATA = "K_SPLIT_MAIN_DATA"
        const val K_SPLIT_PRICE_DATA = "K_SPLIT_PRICE_DATA"
        const val K_SPLIT_VOLUME_DATA = "K_SPLIT_VOLUME_DATA"

    }

    /**
     * Only subscribeOn is set here, so both inner fetches start on the IO scheduler and the thread
     * that observes the result is left to the caller.
     */
    fun getDayKLineAndVolumeData(
        stockId: String,
        fetchCount: Int
    ): Single<Pair<List<KSplitChartDatum>, List<SplitPriceVolumeData>>> {
        return Single
            .zip(
                getDayKLineData(stockId, fetchCount),
                getSplitPriceVolume(stockId, fetchCount),
                { kLineData, volumeData -> kLineData to volumeData }
            )
            .subscribeOn(Schedulers.io())
    }

    /**
     * fetchCount is passed through unchanged, so the returned list can be shorter than requested
     * when rows are skipped: 60 rows with 2 missing a closing price yield 58 candles.
     */
    private fun getDayKLineData(stockId: String, fetchCount: Int): Single<List<KSplitChartDatum>> {
        return kDataUseCase
            .getData(stockId, fetchCount, UseCaseKDataType.Day.Normal)
            .map { kData ->
                kData
                    .sortedBy { it.date }
                    .mapNotNull { data ->
                        // Skip entries with any missing price field
                        if (data.openPrice != null && data.highestPrice != null && data.lowestPrice != null &&
                            data.closingPrice != null && data.priceChange != null && data.quoteChange != null
                        ) {
                            // The date is turned into a string from its millisecond time, and a
                            // null volume becomes 0L instead of dropping the row.
                            KSplitChartDatum(
                                date = data.date.timeInMillis.toyyyyMMdd(),
                                openPrice = data.openPrice.toFloatOrZero(),
                                highestPrice = data.highestPrice.toFloatOrZero(),
                                lowestPrice = data.lowestPrice.toFloatOrZero(),
                                closingPrice = data.closingPrice.toFloatOrZero(),
                                priceChange = data.priceChange.toFloatOrZero(),
                                quoteChange = data.quoteChange.toFloatOrZero(),
                                totalVolume = data.totalVolume ?: 0L
                            )
                        } else {
                            null
                        }
                    }
            }
    }

    /**
     * Maps each upstream row to this screen's SplitPriceVolumeData, keeping date, split price and
     * split volume unchanged and in upstream order.
     */
    private fun getSplitPriceVolume(stockId: String, fetchCount: Int): Single<List<SplitPriceVolumeData>> {
        return splitPriceVolumeUseCase
            .getData(stockId, fetchCount)
            .map { data ->
                data.map {
                    SplitPriceVolumeData(
                        date = it.date,
                        splitPrice = it.splitPrice,
                        splitVolume = it.splitVolume
                    )
                }
            }
    }
}
