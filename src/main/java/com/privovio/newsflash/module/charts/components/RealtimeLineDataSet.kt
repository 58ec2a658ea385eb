/*
 * A line data set that colors each segment by where its points lie against refPrice: above gives
 * the up color, below gives the down color, and equal gives the maintain color. Segment i is
 * judged by its end point i+1, and by its start point i only when the end point equals refPrice.
 */
package com.privovio.newsflash.module.charts.components

import com.privovio.newsflash.module.newsflash.ColorCollection
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

/**
 * 即時資訊的LineDataSet
 * */
class RealtimeLineDataSet(yVals: List<Entry>, label: String) : LineDataSet(yVals, label) {

    /**
     * 參考價格
     * */
    var refPrice = 0f

    var priceGoUpColor = ColorCollection.PRICE_GO_UP
    var priceGoDownColor = ColorCollection.PRICE_GO_DOWN
    var priceGoUpFillColor = ColorCollection.PRICE_GO_UP
    var priceGoDownFillColor = ColorCollection.PRICE_GO_DOWN
    var priceMaintainColor = ColorCollection.PRICE_MAINTAIN

    override fun getColor(index: Int): Int {
        // The last index has no following point, so it takes the library's color list instead.
        return if (mValues != null && mValues.size > index + 1) {
            // With refPrice 10 and values [9, 10, 11], segment 0 ends at 10, which ties, so it
            // falls back to 9 and takes the down color. Segment 1 ends at 11 and takes the up
            // color.
            when (mValues[index + 1].y.compareTo(refPrice)) {
                1 -> priceGoUpColor
                -1 -> priceGoDownColor
                else -> {
                    when (mValues[index].y.compareTo(refPrice)) {
                        1 -> priceGoUpColor
                        -1 -> priceGoDownColor
                        else -> priceMaintainColor
                    }
                }
            }
        } else super.getColor(index)
    }
}
