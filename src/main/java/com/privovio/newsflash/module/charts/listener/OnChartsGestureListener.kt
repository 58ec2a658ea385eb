/*
 * Keeps a group of combined charts aligned with one main chart: syncCharts copies the main chart's
 * horizontal zoom and offset onto each visible sub chart. setAllCharts must run before
 * setMainChart, which derives the sub charts from it, and both must run before syncCharts, or the
 * lateinit fields throw.
 */
package com.privovio.newsflash.module.charts.listener

import android.graphics.Matrix
import android.view.View
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.CombinedData

abstract class OnChartsGestureListener : ChartGestureListener() {

    fun setAllCharts(allCharts: List<CombinedChart>) {
        this.allCharts = allCharts
    }

    fun setMainChart(mainChart: CombinedChart) {
        this.mainChart = mainChart
        // Removing from a copy leaves allCharts unchanged; a main chart absent from the list makes
        // every chart a sub chart.
        subCharts = allCharts.toMutableList()
                .apply { remove(mainChart) }
    }

    /**
     * 拖動時帶動其它chart
     */
    fun syncCharts() {
        val mainMatrix: Matrix = mainChart.viewPortHandler.matrixTouch
        val matrixValues = FloatArray(9)
        val mMatrixValues = FloatArray(9)
        mainMatrix.getValues(matrixValues)
        subCharts.forEach {
            if (it.visibility != View.VISIBLE) return@forEach
            val matrix = it.viewPortHandler.matrixTouch
            // The sub chart's own matrix is read first so that only X translation and X scale are
            // overwritten, leaving its vertical zoom and offset as they were.
            matrix.getValues(mMatrixValues)

            // 这个数值必须设置
            mMatrixValues[Matrix.MTRANS_X] = matrixValues[Matrix.MTRANS_X]
            mMatrixValues[Matrix.MSCALE_X] = matrixValues[Matrix.MSCALE_X]
            matrix.setValues(mMatrixValues)

            //交给ViewPortHandler处理
            it.viewPortHandler.refresh(matrix, it, true)
        }
    }

    lateinit var mainChart: BarLineChartBase<CombinedData>
        private set

    private lateinit var subCharts: List<BarLineChartBase<CombinedData>>

    private lateinit var allCharts: List<BarLineChartBase<CombinedData>>
}
