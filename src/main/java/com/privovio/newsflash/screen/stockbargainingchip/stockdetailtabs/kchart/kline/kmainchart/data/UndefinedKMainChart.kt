/*
 * Implements IMainKChart for MainChartType.Unknown by returning fixed empty results for any
 * arguments: one empty CombinedData, and empty legend, date and price strings.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.data

import android.text.SpannableStringBuilder
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.IMainKChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import com.github.mikephil.charting.data.CombinedData
import io.reactivex.Flowable

class UndefinedKMainChart : IMainKChart<MainChartType.Unknown> {

    override fun getCombinedData(
        stockId: String,
        param: MainChartType.Unknown
    ): Flowable<CombinedData> {
        // Flowable.just emits this one value and then completes, with no error.
        return Flowable.just(CombinedData())
    }

    /**
     * Ignores both arguments and builds a new empty builder on each call.
     */
    override fun getHighlightLegend(index: Int, isHighlight: Boolean): SpannableStringBuilder {
        return SpannableStringBuilder("")
    }

    /**
     * Returns an empty string for any index, even one out of range.
     */
    override fun getHighlightDate(index: Int): String {
        return ""
    }

    override fun getHighlightPrice(index: Int): String {
        return ""
    }
}
