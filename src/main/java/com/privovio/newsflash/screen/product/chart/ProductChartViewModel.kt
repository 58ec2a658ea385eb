/*
 * Keeps the chart screen's state in LiveData and rebuilds the highlighted point whenever the chart
 * data or the touch state changes. setState swaps in new chart data but keeps the long-press flag
 * and finds the highlight again by its x value. setLongPressing and setHighlightEntry change only
 * the touch fields, and all three use getHighlightingState.
 */
package com.privovio.newsflash.screen.product.chart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.newsflash.model.EntryExtraProvider
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

class ProductChartViewModel : ViewModel() {

    private val mutableState by lazy {
        MutableLiveData(ProductChartViewState())
    }

    val state: LiveData<ProductChartViewState>
        get() = mutableState

    /**
     * The !! holds because the LiveData starts with a default state and every setter here writes a
     * non-null copy.
     */
    private val currentState: ProductChartViewState
        get() = mutableState.value!!

    fun setState(viewState: ProductChartViewState) {
        // Re-locate the highlighted entry by its x value in the new line data
        val highlightingState = run {
            val currentHighlightingState = currentState.highlightingState
            if (currentHighlightingState != null) {
                // Searches every LineDataSet in index order and takes the first entry with the
                // same x. Data sets of other types are skipped, and if no entry matches, the
                // highlight becomes null.
                val targetData = viewState.lineData.dataSetCount.let { count ->
                    (0 until count).mapNotNull { index ->
                        viewState.lineData.getDataSetByIndex(index) as? LineDataSet
                    }
                }.mapNotNull { lineDataSet ->
                    lineDataSet.values
                }.flatten().firstOrNull { entry ->
                    entry.x == currentHighlightingState.x
                }
                getHighlightingState(entry = targetData)
            } else {
                null
            }
        }
        mutableState.value = viewState.copy(
            isLongPressing = currentState.isLongPressing,
            highlightingState = highlightingState
        )
    }

    /**
     * Releasing with the default null entry clears the highlight along with the flag.
     */
    fun setLongPressing(longPressing: Boolean, entry: Entry? = null) {
        mutableState.value = currentState.copy(
            isLongPressing = longPressing,
            highlightingState = getHighlightingState(entry)
        )
    }

    fun setHighlightEntry(entry: Entry?) {
        mutableState.value = currentState.copy(
            highlightingState = getHighlightingState(entry)
        )
    }

    /**
     * Yields null when the entry is missing or its data payload is not an EntryExtraProvider, so
     * such points cannot be highlighted.
     */
    private fun getHighlightingState(entry: Entry?) =
        if (entry != null && entry.data is EntryExtraProvider) {
            val entryExtraProvider = entry.data as EntryExtraProvider
            ProductChartViewState.HighlightingState(
                x = entry.x,
                price = entryExtraProvider.price,
                volume = entryExtraProvider.volume,
                timeMs = entryExtraProvider.timeInMilliseconds,
                referencePrice = entryExtraProvider.referencePrice
            )
        } else {
            null
        }
}
