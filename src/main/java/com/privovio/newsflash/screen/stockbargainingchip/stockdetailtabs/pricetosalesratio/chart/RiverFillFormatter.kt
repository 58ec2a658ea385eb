/*
 * Fill formatter that can carry a boundary line data set; it exposes that set's entries as
 * fillLineBoundary, while getFillLinePosition returns 0F.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.chart

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/**
 * Custom [IFillFormatter] that specifies the position of fill for [ILineDataSet]
 */
class RiverFillFormatter(
    private val boundaryDataSet: ILineDataSet? = null
) : IFillFormatter {

    /**
     * Null when no boundary set was given; the cast throws ClassCastException for an ILineDataSet
     * that is not a LineDataSet.
     */
    val fillLineBoundary: List<Entry>?
        get() = boundaryDataSet?.let {
            (boundaryDataSet as LineDataSet).values
        }

    override fun getFillLinePosition(
        dataSet: ILineDataSet,
        dataProvider: LineDataProvider
    ): Float {
        return 0F
    }
}
