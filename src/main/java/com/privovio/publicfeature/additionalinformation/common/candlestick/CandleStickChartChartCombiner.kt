/*
 * Puts the general combiner contract into practice for candlesticks built from realtime
 * calculation data. initialize and merge first reject information whose commodity differs from the
 * requested one by returning null, then hand off to the subclass's create and merge hooks.
 * compareToIndex orders an existing candle against incoming data by index.
 */
package com.privovio.publicfeature.additionalinformation.common.candlestick

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 以即時計算資料組成 K 棒的合併工具，子類別只需說明如何從計算資料取出索引、商品與建立、合併 K 棒
 */
abstract class CandleStickChartChartCombiner : AdditionalInformationChartBaseCombiner {

    /**
     * 計算資料的 K 棒索引，非支援的計算資料回傳 null
     */
    abstract fun getCalculationIndex(information: AdditionalInformation): Int?

    /**
     * 計算資料的商品，非支援的計算資料回傳 null
     */
    abstract fun getCalculationCommKey(information: AdditionalInformation): String?

    /**
     * 以一筆計算資料建立新的 K 棒
     */
    abstract fun createCandlestickFromCalculation(
        information: AdditionalInformation,
        minuteInterval: Int
    ): ChartBase?

    /**
     * 把一筆計算資料併入 K 棒
     */
    abstract fun merge(chartBase: ChartBase, information: AdditionalInformation): ChartBase?

    /**
     * 只接受同一商品的計算資料
     */
    override fun initialize(
        commKey: String,
        minuteInterval: Int,
        information: AdditionalInformation
    ): ChartBase? {
        // Unsupported data yields a null commodity, which also differs from commKey, so it is
        // rejected here as well.
        if (getCalculationCommKey(information) != commKey) return null
        return createCandlestickFromCalculation(information, minuteInterval)
    }

    override fun merge(
        commKey: String,
        minuteInterval: Int,
        chartBase: ChartBase,
        information: AdditionalInformation
    ): ChartBase? {
        if (getCalculationCommKey(information) != commKey) return null
        return merge(chartBase, information)
    }

    /**
     * K 棒索引與計算資料索引的比較，無索引的資料視為同一根
     */
    override fun compareToIndex(chartBase: ChartBase, information: AdditionalInformation): Int {
        // Data with no index gives 0, so it is treated as part of the current candle. For example,
        // a candle at index 3 against data at index 5 gives a negative result.
        val index = getCalculationIndex(information) ?: return 0
        return chartBase.index.compareTo(index)
    }
}
