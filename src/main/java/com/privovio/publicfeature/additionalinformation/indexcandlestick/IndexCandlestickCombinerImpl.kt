/*
 * Turns IndexCalculation ticks into IndexCandlestick bars for the shared candlestick combiner. A
 * first tick opens a bar, and later ticks are merged into it by seqNo. Any other input type yields
 * null, and merge returns null for a bar that is not an IndexCandlestick.
 */
package com.privovio.publicfeature.additionalinformation.indexcandlestick

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.publicfeature.additionalinformation.common.candlestick.CandleStickChartChartCombiner
import com.privovio.publicfeature.additionalinformation.common.candlestick.ChartBase
import com.privovio.publicfeature.additionalinformation.indexcalculation.IndexCalculation
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass

class IndexCandlestickCombinerImpl : CandleStickChartChartCombiner() {
    /**
     * Only IndexCalculation supplies an index and commKey here; null marks an input this combiner
     * does not read.
     */
    override fun getCalculationIndex(information: AdditionalInformation): Int? = when (information) {
        is IndexCalculation -> {
            information.index
        }
        else -> null
    }

    override fun getCalculationCommKey(information: AdditionalInformation): String? = when (information) {
        is IndexCalculation -> {
            information.commKey
        }
        else -> null
    }

    /**
     * A single tick opens a flat bar: strikePrice 100.0 sets open, high, low and close to 100.0,
     * and its transactionAmount starts intervalTotalPrice.
     */
    override fun createCandlestickFromCalculation(
        information: AdditionalInformation,
        minuteInterval: Int
    ): ChartBase? = when (information) {
        is IndexCalculation -> IndexCandlestick(
            seqNo = information.seqNo,
            index = information.index,
            openPrice = information.strikePrice,
            highestPrice = information.strikePrice,
            lowestPrice = information.strikePrice,
            closePrice = information.strikePrice,
            intervalTotalPrice = information.transactionAmount,
            timestamp = information.timestamp,
            commKey = information.commKey,
            minuteInterval = minuteInterval,
            changeRange = information.changeRange,
            totalPrice = information.totalTransactionAmount
        )
        else -> null
    }

    override fun merge(
        chartBase: ChartBase,
        information: AdditionalInformation
    ): ChartBase? {
        return when (chartBase) {
            is IndexCandlestick -> {
                when (information) {
                    is IndexCalculation -> if (chartBase.serialNumber < information.seqNo) {
                        chartBase.copy(
                            index = information.index,
                            highestPrice = max(
                                chartBase.highestPrice,
                                information.strikePrice
                            ),
                            lowestPrice = min(
                                chartBase.lowestPrice,
                                information.strikePrice
                            ),
                            closePrice = information.strikePrice,
                            timestamp = information.timestamp,
                            seqNo = information.seqNo,
                            intervalTotalPrice = chartBase.intervalTotalPrice + information.transactionAmount,
                            changeRange = information.changeRange,
                            totalPrice = information.totalTransactionAmount
                        )
                    } else chartBase
                    else -> chartBase
                }
            }
            else -> null
        }
    }

    override fun supportChartBase(): KClass<*> = IndexCandlestick::class
}
