package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart

import android.text.SpannableStringBuilder
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import com.github.mikephil.charting.data.CombinedData
import io.reactivex.Flowable

/**
 * T narrows which MainChartType an implementation accepts as the param of getCombinedData.
 */
interface IMainKChart<T : MainChartType> {
    /**
     * Get MainChart CombinedData
     * @param stockId 股票id
     * @return CombinedData
     */
    fun getCombinedData(stockId: String, param: T): Flowable<CombinedData>

    /**
     * Get MainChart Legend BarSpannableStringBuilder
     * @param index the position of Legend
     * @param isHighlight is moving Highlight
     * @return Legend BarSpannableStringBuilder
     */
    fun getHighlightLegend(index: Int, isHighlight: Boolean): SpannableStringBuilder

    /**
     * @return the date of the KGroup
     */
    fun getHighlightDate(index: Int): String

    /**
     * @return the Price of the KGroup
     */
    fun getHighlightPrice(index: Int): String
}
