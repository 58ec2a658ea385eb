/*
 * Passes the selected entry's x to highlightChart, and passes NaN when the selection is cleared.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

internal class RealtimeChartValueSelectedListener(private val highlightChart: (x: Float) -> Unit) :
    OnChartValueSelectedListener {
    override fun onValueSelected(e: Entry, h: Highlight) {
        val x = e.x
        highlightChart(x)
    }

    override fun onNothingSelected() {
        // NaN is the same no-highlight value that the gesture listener sends.
        highlightChart(Float.NaN)
    }
}
