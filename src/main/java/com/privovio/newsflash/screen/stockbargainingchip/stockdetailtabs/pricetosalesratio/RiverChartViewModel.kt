/*
 * Loads price-to-sales ratio data for one stock and turns it into chart data for a river chart and
 * a monthly revenue bar chart, which it publishes through one LiveData state. setStock stores the
 * stock and calls getData, which does nothing before a stock is set. getData fetches two lists,
 * builds four line data sets and one bar data set, and picks the latest values by date. The two
 * highlight methods read the published chart data and keep the line chart and bar chart highlights
 * in step. Each update copies currentState, so fields not named in the copy keep their earlier
 * values.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.R
import com.privovio.newsflash.extension.getCompatColor
import com.privovio.newsflash.extension.isValidOrZero
import com.privovio.newsflash.internal.Stock
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.newsflash.ColorCollection
import com.privovio.newsflash.module.usecase.pricetosalesratio.GetPriceSalesRatioUseCase
import com.privovio.newsflash.module.usecase.pricetosalesratio.GetPriceToSalesRatioUseCase
import com.privovio.newsflash.module.usecase.revenue.UseCaseSingleStockRevenue
import com.privovio.newsflash.screen.NewsFlashApplication
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.chart.BarHighlightingState
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.chart.RiverHighlightingState
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.priceinfo.RiverChartValuationPriceInfoState
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * View model for the river chart on the price to sales ratio screen
 */
class RiverChartViewModel(
    private val getPriceToSalesRatioUseCase: GetPriceToSalesRatioUseCase,
    private val getPriceSalesRatioUseCase: GetPriceSalesRatioUseCase
) : ViewModel() {

    /**
     * Starts with a value and is only ever set to non-null states, which lets currentState use a
     * non-null assertion.
     */
    private val _state = MutableLiveData(RiverChartViewState(workingState = WorkingState.Pending))
    val state: LiveData<RiverChartViewState> = _state

    val currentState: RiverChartViewState
        get() = _state.value!!

    /**
     * Set only by setStock, and replaced on each later call.
     */
    private lateinit var stock: Stock

    /**
     * Fetch all river chart related data
     */
    fun getData() {
        // Calling getData before setStock leaves the state at Pending.
        if (!::stock.isInitialized) return

        // ETF and DR are not supported
        if (stock.isETF || stock.isDR) {
            // Both chart data fields are cleared, but priceSalesRatio and any highlight states
            // keep whatever the previous stock left.
            _state.value = currentState.copy(
                workingState = WorkingState.Finished,
                isEtfOrDr = true,
                combinedData = null,
                monthlyRevenueCombinedData = null
            )
            return
        }

        // The coroutine runs in viewModelScope, so an unfinished fetch is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            _state.value = currentState.copy(workingState = WorkingState.Loading)
            // getOrThrow turns a failed result into an exception so that both fetches end in
            // onFailure. The second fetch starts only after the first one succeeds.
            runCatching {
                val priceToSalesRatios = getPriceToSalesRatioUseCase.invoke(stock.id).getOrThrow()
                val priceSalesRatios = getPriceSalesRatioUseCase.invoke(stock.id).getOrThrow()

                // Monthly revenue bar data
                val monthlyRevenueBars = priceToSalesRatios
                    .asReversed()
                    .map { ratio ->
                        UseCaseSingleStockRevenue.default.copy(
                            date = ratio.date,
                            monthlyRevenue = ratio.monthlyRevenue
                        )
                    }
                    .mapIndexed { index, revenue ->
                        BarEntry(
                            index.toFloat(),
                            revenue.monthlyRevenue.toFloat(),
                            revenue
                        )
                    }

                // Each bar uses its list position as x, not its date. For example, three reversed
                // ratios give x values 0, 1 and 2. setBarHighlighting therefore receives an index.
                // Each bar carries a revenue copy whose date drives both its color and the month
                // matching in setHighlighting.
                val revenueBarDataSet = BarDataSet(monthlyRevenueBars, "MonthlyRevenueBar").apply {
                    // The color list is built entry by entry, so it lines up with the bars by
                    // position.
                    colors = getMonthlyRevenueBarEntriesColors(monthlyRevenueBars)
                    setDrawValues(false)
                    highLightColor = ColorCollection.TABLE_CHART_HIGHLIGHTER
                    isHighlightEnabled = true
                }
                // This CombinedData holds only the bar data and backs monthlyRevenueCombinedData.
                val combinedDataWithRevenue = CombinedData().apply {
                    setData(BarData(revenueBarDataSet))
                }

                // River chart line data
                val reversedPriceSalesRatios = priceSalesRatios.asReversed()

                // The river lines use the date in milliseconds, converted to Float, as x.
                // Highlight lookups convert a Calendar the same way, so their x values line up
                // with these entries.
                val expensiveEntries = reversedPriceSalesRatios.map {
                    Entry(it.date.timeInMillis.toFloat(), it.expensivePrice.toFloat(), it)
                }
                val reasonEntries = reversedPriceSalesRatios.map {
                    Entry(it.date.timeInMillis.toFloat(), it.reasonablePrice.toFloat(), it)
                }
                val cheapEntries = reversedPriceSalesRatios.map {
                    Entry(it.date.timeInMillis.toFloat(), it.cheapPrice.toFloat(), it)
                }
                // The close-price line comes from the first use case's list. The other three lines
                // come from the second list.
                val closePriceEntries = priceToSalesRatios
                    .asReversed()
                    .map {
                        Entry(
                            it.date.timeInMillis.toFloat(),
                            it.closePrice.isValidOrZero().toFloat(), it
                        )
                    }

                // All four line data sets share the same styling except color.
                val expensiveLineDataSet = LineDataSet(expensiveEntries, "expensive").apply {
                    setDrawValues(false)
                    setDrawCircles(false)
                    color = Color.parseColor("#66fb4e43")
                    lineWidth = 2f
                    highlightLineWidth = 1f
                    highLightColor = ColorCollection.TABLE_CHART_HIGHLIGHTER
                    setDrawHorizontalHighlightIndicator(false)
                }
                val reasonLineDataSet = LineDataSet(reasonEntries, "reason").apply {
                    setDrawValues(false)
                    setDrawCircles(false)
                    color = Color.parseColor("#66ffcf24")
                    lineWidth = 2f
                    highlightLineWidth = 1f
                    highLightColor = ColorCollection.TABLE_CHART_HIGHLIGHTER
                    setDrawHorizontalHighlightIndicator(false)
                }
                val cheapLineDataSet = LineDataSet(cheapEntries, "cheap").apply {
                    setDrawValues(false)
                    setDrawCircles(false)
                    color = Color.parseColor("#661c87db")
                    lineWidth = 2f
                    highlightLineWidth = 1f
                    highLightColor = ColorCollection.TABLE_CHART_HIGHLIGHTER
                    setDrawHorizontalHighlightIndicator(false)
                }
                val closePriceDataSet = LineDataSet(closePriceEntries, "closePrice").apply {
                    setDrawValues(false)
                    setDrawCircles(false)
                    color = Color.parseColor("#ffffffff")
                    lineWidth = 2f
                    highlightLineWidth = 1f
                    highLightColor = ColorCollection.TABLE_CHART_HIGHLIGHTER
                    setDrawHorizontalHighlightIndicator(false)
                }

                // The expensive line is added first, and setHighlighting depends on that when it
                // takes the first LineDataSet.
                val combinedDataForChart = CombinedData().apply {
                    setData(
                        LineData(
                            expensiveLineDataSet,
                            reasonLineDataSet,
                            cheapLineDataSet,
                            closePriceDataSet
                        )
                    )
                }

                // Latest values by date
                val latestClosePrice = priceToSalesRatios.maxByOrNull { it.date }?.closePrice ?: 0.0
                // The latest ratio is chosen by maximum date, and its close price is taken from
                // the other list's latest entry. For example, if ratios run to March and close
                // prices to April, the result holds March bands with April's close. An empty ratio
                // list gives PriceSalesRatio.default.
                val lastPriceSalesRatio = priceSalesRatios.maxByOrNull { it.date }?.let { latest ->
                    PriceSalesRatio(
                        date = latest.date,
                        expensivePrice = latest.expensivePrice,
                        expensivePriceMultiple = latest.expensivePriceMultiple,
                        reasonablePrice = latest.reasonablePrice,
                        reasonablePriceMultiple = latest.reasonablePriceMultiple,
                        cheapPrice = latest.cheapPrice,
                        cheapPriceMultiple = latest.cheapPriceMultiple,
                        closePrice = latestClosePrice
                    )
                } ?: PriceSalesRatio.default

                // The river chart is null when there are no ratio rows, even if close prices
                // exist. The revenue bars are always set.
                currentState.copy(
                    workingState = WorkingState.Finished,
                    isEtfOrDr = false,
                    combinedData = if (priceSalesRatios.isNotEmpty()) combinedDataForChart else null,
                    priceSalesRatio = lastPriceSalesRatio,
                    monthlyRevenueCombinedData = combinedDataWithRevenue
                )
            }.onSuccess {
                _state.value = it
            }.onFailure {
                // A throwable without a message gives an empty message string.
                _state.value = currentState.copy(workingState = WorkingState.Error(it.message ?: "", it))
            }
        }
    }

    /**
     * Label the values of the line entry that the river chart is highlighting
     */
    fun setHighlighting(highlightingX: Float?, date: Calendar? = null) {
        // A null x leaves every highlight state unchanged.
        highlightingX ?: return

        val combinedDataForChart = currentState.combinedData
        // Returns when there is no river chart, such as for an ETF or DR, or when there are no
        // ratio rows.
        val lineDataSets = combinedDataForChart?.dataSets?.filterIsInstance<LineDataSet>()
            ?: return

        val highlightingState = RiverChartValuationPriceInfoState.getState(highlightingX, lineDataSets)
        // The river highlight is published before the bar sync, so observers can see two updates
        // from one call.
        _state.value = RiverHighlightingState(
            highlightingX = highlightingX,
            riverChartPriceInfoState = highlightingState,
            date = date
        ).run { currentState.copy(highlightingState = this) }



        // Update bar entry x date when line chart is selected
        val expensiveLineDataSet = lineDataSets.firstOrNull() ?: return

        // The bar chart is synced only when a date is given.
        date?.let {
            val priceSalesRatio = expensiveLineDataSet
                .getEntriesForXValue(date.timeInMillis.toFloat())
                ?.firstOrNull()

            // Index of the entry in the river dataset; the bar is matched by month below.
            val ratioIndex = expensiveLineDataSet.getEntryIndex(priceSalesRatio)

            val monthlyRevenueDataSet =
                currentState.monthlyRevenueCombinedData?.dataSets?.filterIsInstance<BarDataSet>()
                    ?.firstOrNull()

            // A bar matches when its revenue date falls in the same year and month as the
            // highlighted date. For example, a date of 15 March 2023 matches a bar dated any day
            // in March 2023. Both sides use the same 0-based Calendar.MONTH.
            val monthlyRevenue = monthlyRevenueDataSet?.values?.firstOrNull { entry ->
                val revenueDate = (entry.data as? UseCaseSingleStockRevenue)?.date
                revenueDate != null &&
                    revenueDate.get(Calendar.YEAR) == it.get(Calendar.YEAR) &&
                    revenueDate.get(Calendar.MONTH) == it.get(Calendar.MONTH)
            }

            // The bar highlight changes only when a bar exists for that month.
            monthlyRevenue?.let { entry ->
                _state.value = BarHighlightingState(
                    highlightingX = entry.x,
                    highlightingY = entry.y,
                    date = it
                ).run { currentState.copy(barHighlightingState = this) }
            }
        }
    }

    /**
     * Label the values of the bar entry that the monthly revenue chart is highlighting
     */
    fun setBarHighlighting(highlightingX: Float?, date: Calendar? = null) {
        // A null x leaves every highlight state unchanged.
        highlightingX ?: return

        // Returns when no monthly revenue data has been loaded.
        val combinedData =
            currentState.monthlyRevenueCombinedData?.dataSets?.filterIsInstance<BarDataSet>()
                ?: return

        // Both first() calls throw NoSuchElementException when there is no bar data set or no bar
        // at exactly this x. Callers must therefore pass an x that comes from an existing bar.
        val monthlyRevenue = combinedData
            .first()
            .getEntriesForXValue(highlightingX)
            .first()
        // The bar highlight is published before the river sync.
        _state.value = BarHighlightingState(
            highlightingX = highlightingX,
            highlightingY = monthlyRevenue.y,
            date = date
        ).run { currentState.copy(barHighlightingState = this) }

        // Update line entry date when bar chart is selected
        date?.let {
            // This return exits setBarHighlighting itself, because let is inline. The bar
            // highlight stays published even when there is no river chart.
            val lineDataSets = currentState.combinedData?.dataSets?.filterIsInstance<LineDataSet>()
                ?: return

            // The river chart is highlighted at the date's millisecond value, not at the bar's
            // index x.
            val riverHighlightingState = RiverChartValuationPriceInfoState.getState(
                date.timeInMillis.toFloat(),
                lineDataSets
            )

            _state.value = RiverHighlightingState(
                highlightingX = date.timeInMillis.toFloat(),
                riverChartPriceInfoState = riverHighlightingState,
                date = date
            ).run { currentState.copy(highlightingState = this) }
        }
    }

    /**
     * This is the entry point for loading: each call replaces the stock and starts a new fetch.
     */
    fun setStock(stock: Stock) {
        this.stock = stock
        getData()
    }

    /**
     * Bar colors alternate by year; entries without revenue data keep the color resource id
     */
    private fun getMonthlyRevenueBarEntriesColors(entries: List<BarEntry>): List<Int> {
        // For example, a bar dated in 2023 gives 2023 % 2 = 1 and gets color_b57f2e. A bar dated
        // in 2024 keeps news_flash. Both are resolved to color ints through the application
        // instance.
        return entries.map { entry ->
            val revenue = entry.data as? UseCaseSingleStockRevenue
            var color = R.color.news_flash
            if (revenue != null) {
                if (revenue.date.get(Calendar.YEAR) % 2 != 0) {
                    color = R.color.color_b57f2e
                }
                color = NewsFlashApplication.instance.getCompatColor(color)
            }
            color
        }
    }
}
