package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/**
 * 修改 drawMarkers
 * 新增 mData.getEntryForHighlight with null implement
 */
class RealtimeLineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LineChart(context, attrs, defStyle) {

    /**
     * Draws all MarkerViews on the highlighted positions.
     *
     * @param canvas 要畫的 Canvas
     */
    override fun drawMarkers(canvas: Canvas) {

        // if there is no marker view or drawing marker is disabled
        if (mMarker == null || !isDrawMarkersEnabled || !valuesToHighlight()) return

        // One marker is drawn per highlight, in highlight order, so later markers paint over
        // earlier ones.
        for (highlight: Highlight in mIndicesToHighlight) {

            val set: ILineDataSet? = mData.getDataSetByIndex(highlight.dataSetIndex)
            val entry: Entry? = mData.getEntryForHighlight(highlight)
            val entryIndex: Int = set!!.getEntryIndex(entry)

            // Skips highlights with no entry, and those past the part of the set the animation has
            // drawn: with 100 entries at phaseX 0.5, index 60 gets no marker.
            if (entry == null || entryIndex > set.entryCount * mAnimator.phaseX) {
                continue
            }

            val pos: FloatArray = getMarkerPosition(highlight)

            // callbacks to update the content
            mMarker!!.refreshContent(entry, highlight)

            // draw the marker
            mMarker!!.draw(canvas, pos[0], pos[1])
        }
    }
}
