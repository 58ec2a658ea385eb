/*
 * Turns a stock's industry price-to-sales history into river chart state exposed as LiveData.
 * setStock stores the stock and calls getData, which cancels any earlier load, stops early for ETF
 * and DR stocks, then fetches records in viewModelScope, builds line data sets inside a
 * CombinedData, and publishes a Finished or Error state. setHighlighting reads the data sets of
 * the chart already in the state, so it changes nothing until a load has produced chart data.
 * Every update copies currentState, so fields a step does not set keep their earlier values.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.psr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.extension.isNotNaN
import com.privovio.newsflash.internal.Stock
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.usecase.pricetosalesratio.industry.GetIndustryPriceToSalesRatioUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.chart.RiverLineDataSet
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.chart.HighlightingState
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.priceinfo.RiverChartPriceInfoState
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar

class IndustryPSRRiverChartViewModel(
    private val getIndustryPriceToSalesRatioUseCase: GetIndustryPriceToSalesRatioUseCase
) : ViewModel() {

    /**
     * Stays null until setStock is called, and getData does nothing while it is null.
     */
    private var stock: Stock? = null
    /**
     * Holds the running load so the next getData can cancel it before an older result overwrites a
     * newer one.
     */
    private var loadJob: Job? = null
    private val _state =
        MutableLiveData(IndustryPSRRiverChartViewState(workingState = WorkingState.Pending))
    val state: LiveData<IndustryPSRRiverChartViewState> = _state
    /**
     * The !! holds because _state starts with a Pending state and is only ever assigned non-null
     * copies.
     */
    val currentState: IndustryPSRRiverChartViewState
        get() = _state.value!!

    fun getData() {
        val stock = stock ?: return
        // Cancelling before the ETF/DR check keeps a pending load for an earlier stock from
        // replacing the ETF/DR state later.
        loadJob?.cancel()

        // ETF and DR stocks get no chart; combinedData is cleared so an earlier stock's chart is
        // not left on screen.
        if (stock.isETF || stock.isDR) {
            //Filter etf,dr
            _state.value = currentState.copy(
                workingState = WorkingState.Finished,
                isEtfOrDr = true,
                combinedData = null
            )
            return
        }

        loadJob = viewModelScope.launch {
            _state.value = currentState.copy(
                workingState = WorkingState.Loading
            )

            // mapCatching turns an exception thrown while building the chart into a failure, and
            // getOrElse maps any failure to an Error state whose message is empty when the
            // throwable has none.
            _state.value = getIndustryPriceToSalesRatioUseCase(
                stock.id
            ).mapCatching { usecaseIndustryPsrData ->
                val existPsr = usecaseIndustryPsrData.firstOrNull()?.psr ?: 0.0
                // Only the first record is checked: an empty list or a first psr of 0.0 ends with
                // no chart, while a NaN first psr does not count as empty.
                if (existPsr == 0.0) {
                    // Data is empty, stop here
                    currentState.copy(
                        workingState = WorkingState.Finished,
                        combinedData = null
                    )
                } else {
                    // Calculate the range of the Y axis, which is determined by
                    // the minimum and maximum PSR values:
                    //
                    // Max(Y) = 最近一年營收 * max(psr)
                    // Min(Y) = 最近一年營收 * min(psr)
                    val maxPsr = usecaseIndustryPsrData
                        .filter { it.psr.isNotNaN() }
                        .sortedWith(PsrDescendingComparator())
                        .firstOrNull()?.psr ?: 0.0
                    val minPsr = usecaseIndustryPsrData
                        .filter { it.psr.isNotNaN() }
                        .sortedWith(PsrDescendingComparator())
                        .lastOrNull()?.psr ?: 0.0

                    // The ratios and fill formatters are set on these sets from the PSR range
                    // before any entries are added, and each set's lineRatio is then used for its
                    // y values.
                    val colorToClose = RiverLineDataSet.emptyDataSets

                    RiverLineDataSet.setLineRatio(colorToClose, maxPsr, minPsr)
                    RiverLineDataSet.setFillFormatter(colorToClose)

                    // Records are sorted by date so entries are appended in increasing x order.
                    val sortedByDateAsc =
                        usecaseIndustryPsrData.sortedWith(DateAscendingComparator())
                    sortedByDateAsc.forEach { psrInfo ->

                        if (psrInfo.closePrice.isNaN()) {
                            // Check price info, ignore if it is NaN
                            return@forEach
                        }

                        // x is the record's date in epoch milliseconds converted to Float.
                        val xValue = psrInfo.date.timeInMillis.toFloat()

                        // Add entry into color bar data set
                        colorToClose.forEach {
                            if (it is RiverLineDataSet.ClosePriceDataSet) {
                                val yValue = psrInfo.closePrice
                                val entry = Entry(xValue, yValue.toFloat())
                                it.addEntry(entry)
                            } else {
                                // marketCapitalization / closePrice is the share count, so this is
                                // the price at this line's ratio: revenue 1000, ratio 10, market
                                // cap 5000 and close 50 give 10000 / 100 = 100.
                                val yValue =
                                    (psrInfo.recentlyOneYearRevenue * it.lineRatio) / (psrInfo.marketCapitalization / psrInfo.closePrice)
                                val entry =
                                    Entry(xValue, yValue.toFloat(), psrInfo)
                                it.addEntry(entry)
                            }
                        }
                    }

                    val combinedData = CombinedData().apply {
                        setData(
                            LineData(colorToClose)
                        )
                    }

                    // Searches from the newest record for the first psr above zero, skipping zero
                    // and NaN values; if none is found, both latest fields become NaN.
                    val latestPsrObj =
                        usecaseIndustryPsrData.sortedWith(DateDescendingComparator())
                            .firstOrNull { it.psr > 0 }
                    currentState.copy(
                        workingState = WorkingState.Finished,
                        isEtfOrDr = false,
                        combinedData = combinedData,
                        latestPsr = latestPsrObj?.psr ?: Double.NaN,
                        latestRecentlyOnYearRevenue = latestPsrObj?.recentlyOneYearRevenue
                            ?: Double.NaN
                    )
                }
            }.getOrElse { error ->
                currentState.copy(
                    workingState = WorkingState.Error(
                        whatHappened = error.message.orEmpty(),
                        throwable = error
                    )
                )
            }
        }
    }

    fun setHighlighting(highlightingX: Float?, date: Calendar? = null) {
        // A null x means nothing is selected, and the state is left unchanged.
        highlightingX ?: return
        // Returns when no chart has been built, such as for ETF/DR stocks or empty data.
        val riverLineDataSets = currentState.combinedData?.dataSets
            ?.filterIsInstance<RiverLineDataSet>() ?: return
        _state.value = currentState.copy(
            highlightingState = HighlightingState(
                highlightingX = highlightingX,
                riverChartPriceInfoState = RiverChartPriceInfoState.getState(
                    x = highlightingX,
                    dataSets = riverLineDataSets
                ),
                date = date
            )
        )
    }

    fun setStock(stock: Stock) {
        // Every call reloads, even if the same stock is set again.
        this.stock = stock
        getData()
    }
}
