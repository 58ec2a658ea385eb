/*
 * Sends year-over-year chart selections to updateChartState as the entry's x value, or null when
 * there is no entry; deselection calls nothing.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class YoyChartListener(private val updateChartState: (Float?) -> Unit) :
    OnChartValueSelectedListener {
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        updateChartState(e?.x)
    }

    override fun onNothingSelected() {

    }
}
