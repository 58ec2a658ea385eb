/*
 * Shows a stock's price-to-sales river chart above a monthly revenue bar chart, with the valuation
 * price bands for the highlighted point. onViewCreated sets up both charts, connects their
 * selection listeners to the view model, and then observes slices of the view model's single
 * state. Each slice is mapped and passed through distinctUntilChanged, so a view updates only when
 * its own slice changes. A touch selection goes out to the view model as an x value plus an
 * optional date, and comes back as highlighting state that drives the date labels, the price texts
 * and the chart highlight. The host reports stock changes through onStockChanged, which passes the
 * new stock to the view model.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.privovio.mobilebackend.Const
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentRiverChart2Binding
import com.privovio.newsflash.extension.getCompatColor
import com.privovio.newsflash.extension.toFormatStockPrice
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.internal.Stock
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.charts.addYearLimitLineAndLabel
import com.privovio.newsflash.module.charts.highlightXByLabel
import com.privovio.newsflash.module.charts.renderer.SignColoredYAxisRenderer
import com.privovio.newsflash.module.charts.revenue.RevenueLabel
import com.privovio.newsflash.module.charts.updateDateLabelPosition
import com.privovio.newsflash.module.usecase.pricetosalesratio.UseCasePriceSalesRatio
import com.privovio.newsflash.module.usecase.pricetosalesratio.UseCasePriceToSalesRatio
import com.privovio.newsflash.module.usecase.revenue.UseCaseSingleStockRevenue
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.priceinfo.RiverChartValuationPriceInfoState
import com.privovio.newsflash.screen.stockbargainingchip.tab.StockStateChangedListener
import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData
import com.privovio.publicfeature.dialog.PublicStyleDialog
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.YAxisRenderer
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar

/** 個股詳情：市值營收比分頁 */
class RiverChartFragment : Fragment(), StockStateChangedListener {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is cleared there so
     * the fragment does not keep the destroyed view hierarchy alive.
     */
    private var _binding: FragmentRiverChart2Binding? = null
    /**
     * Non-null accessor that throws a NullPointerException if used before onCreateView or after
     * onDestroyView.
     */
    private val binding: FragmentRiverChart2Binding get() = _binding!!

    /**
     * Koin supplies the view model lazily on first access, scoped to this fragment.
     */
    private val viewModel by viewModel<RiverChartViewModel>()

    companion object {
        // Takes no arguments; the stock arrives later through onStockChanged rather than through
        // fragment arguments.
        fun newInstance(): RiverChartFragment {
            return RiverChartFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentRiverChart2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws; the observers below use viewLifecycleOwner, so they stop
        // before the binding is cleared.
        _binding = null
    }

    @SuppressLint("SimpleDateFormat")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the info icon opens a dialog with the explanatory text and a single acknowledge
        // button.
        binding.informationImageView.setOnClickListener {
            val informationString = getString(R.string.price_to_sales_ration_information)
            PublicStyleDialog.Builder(requireContext())
                .setTitle("關於市值營收比")
                .setMessage(informationString)
                .setPositiveButton(
                    getString(R.string.i_know)
                )
                .create().show()
        }
        // The river chart has a fixed scale, with zoom and drag panning turned off.
        // Highlight-per-drag stays on, so sliding a finger moves the highlight instead of
        // scrolling the chart.
        binding.riverCombinedChart.apply {
            setScaleEnabled(false)
            setPinchZoom(false)
            isDoubleTapToZoomEnabled = false
            isDragEnabled = false
            isHighlightPerDragEnabled = true
            setForceLockParent(true)

            axisLeft.apply {
                // Both y axes start at zero; the left axis draws only its line, while the right
                // axis carries the white value labels and grid.
                axisMinimum = 0f
                setDrawAxisLine(true)
                setDrawLabels(false)
                setDrawGridLines(false)
                axisLineColor = ContextCompat.getColor(requireContext(), R.color.color_3d3d3d)
            }

            axisRight.apply {
                axisMinimum = 0f
                textColor = Color.WHITE
                textSize = 12f
                axisLineColor = ContextCompat.getColor(requireContext(), R.color.color_3d3d3d)
                // Inside these apply blocks, context resolves to the chart view's context; the
                // grid colour is set only when it is non-null.
                context?.run {
                    gridColor = androidx.core.content.ContextCompat.getColor(
                        this,
                        R.color.color_3d3d3d
                    )
                }
            }

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                textColor = Color.WHITE
                textSize = 12f
                labelCount = 12
                // The formatter keeps a toggle between calls: the first call returns an empty
                // string, the next a four-digit year, and so on alternately, so with labelCount 12
                // about every second label shows a year. The float is passed to SimpleDateFormat
                // as a Number, so it is read as epoch milliseconds.
                valueFormatter = object : ValueFormatter() {
                    var showLabel = false
                    override fun getFormattedValue(value: Float): String {
                        return if (showLabel) {
                            showLabel = false
                            SimpleDateFormat("yyyy", Const.DEFAULT_LOCALE).format(value)
                        } else {
                            showLabel = true
                            ""
                        }
                    }
                }
            }

            // Extra offsets are left, top, right and bottom, in dp; the revenue chart below uses
            // the same four values.
            setExtraOffsets(28f, 12f, 14f, 12f)

            xAxis.apply {
                axisLineColor = ContextCompat.getColor(requireContext(), R.color.color_3d3d3d)
                context?.run {
                    gridColor = androidx.core.content.ContextCompat.getColor(
                        this,
                        R.color.color_3d3d3d
                    )
                }
            }

            // 自定義 EntrySelected 監聽器
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: com.github.mikephil.charting.data.Entry?, h: Highlight?) {

                    // The entry's attached data object supplies the date. Either ratio type
                    // carries a Calendar; any other payload, or a null entry, gives null, and the
                    // view model then gets only the x value.
                    val entryData = e?.data
                    val highlightDate: Calendar? = when (entryData) {
                        is UseCasePriceSalesRatio -> {
                            entryData.date
                        }
                        is UseCasePriceToSalesRatio -> {
                            entryData.date
                        }
                        else -> {
                            null
                        }
                    }
                    // h?.x is null when the library reports a selection without a highlight
                    // object.
                    viewModel.setHighlighting(h?.x, highlightDate)
                }

                override fun onNothingSelected() {
                    // On deselection the view model gets a null x and no date.
                    viewModel.setHighlighting(null)
                }
            })
        }

        // The revenue chart sits under the river chart. Horizontal dragging and tap highlighting
        // are off, so only dragging a finger moves its highlight.
        binding.monthlyRevenueCombinedChart.apply {
            extraBottomOffset = 9f
            setDrawBorders(true)
            setBorderColor(context.getCompatColor(R.color.color_3d3d3d))
            setBorderWidth(1f)

            isDragXEnabled = false
            isDoubleTapToZoomEnabled = false
            isHighlightPerTapEnabled = false
            isHighlightPerDragEnabled = true

            setDrawGridBackground(false)

            setScaleEnabled(false)
            setForceLockParent(true)

            axisRight.run {
                // The renderer is installed for the left axis but built from the right axis and
                // its transformer, because this refers to axisRight inside run. Once revenue data
                // arrives, the observer further down replaces it with a default YAxisRenderer.
                setRendererLeftYAxis(
                    SignColoredYAxisRenderer(
                        viewPortHandler,
                        this,
                        getTransformer(
                            axisDependency
                        )
                    )
                )

                setDrawLimitLinesBehindData(false)
                setDrawGridLines(false)
                gridColor = context.getCompatColor(R.color.color_3d3d3d)


                textColor = Color.WHITE
                textSize = 12f
                // Forces exactly two labels, spaced evenly from the axis minimum to its maximum.
                setLabelCount(2, true)
                // A white limit line at 0 marks the zero baseline. It is drawn on top of the bars
                // because drawing limit lines behind data is turned off.
                val limitLineZero = LimitLine(0f)
                limitLineZero.lineColor = Color.WHITE
                addLimitLine(limitLineZero)
            }

            axisLeft.run {
                setDrawLabels(false)
                setDrawLimitLinesBehindData(false)
                setDrawGridLines(false)
            }

            xAxis.run {
                setDrawLabels(false)
                setDrawLimitLinesBehindData(false)
                setDrawGridLines(false)
                position = XAxis.XAxisPosition.BOTTOM
                textColor = Color.WHITE
                textSize = 12f
                labelCount = 12
            }
            setExtraOffsets(28f, 12f, 14f, 12f)

            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: com.github.mikephil.charting.data.Entry?, h: Highlight?) {
                    // 取出選中 BarEntry 的日期並交給 ViewModel
                    val entryData = e?.data
                    // Only revenue payloads carry a date here; any other entry data gives null.
                    val highlightDate: Calendar? = when (entryData) {
                        is UseCaseSingleStockRevenue -> {
                            entryData.date
                        }
                        else -> {
                            null
                        }
                    }
                    viewModel.setBarHighlighting(h?.x, highlightDate)
                }

                override fun onNothingSelected() {
                    // 在未選中任何項目時執行的代碼
                    viewModel.setBarHighlighting(null)
                }
            })
        }

        binding.errorInclude.refreshTextView.setOnClickListener {

        }

        // Only the Error working state changes the view here. Other states leave the current panel
        // as it is, so leaving the error panel depends on the data observer calling showView
        // again.
        viewModel.state.map { it.workingState }.distinctUntilChanged().observe(viewLifecycleOwner) {
            when (it) {
                is WorkingState.Error -> {
                    showView(binding.errorInclude.root)
                }

                else -> {}
            }
        }

        // Data and the ETF/DR flag are observed as a pair so the message is chosen with both
        // values known. An ETF or DR stock always shows the not-applicable message, even when data
        // exists; otherwise null data shows the insufficient-data message.
        viewModel.state.map { it.combinedData to it.isEtfOrDr }.distinctUntilChanged()
            .observe(viewLifecycleOwner) { (data, isEtfOrDr) ->

                if (isEtfOrDr) {
                    showView(binding.emptyDataInclude.root)
                    binding.emptyDataInclude.noDataTextView.text = getString(R.string.no_river_chart_because_dr_or_etf)
                } else {
                    when (data) {
                        null -> {
                            showView(binding.emptyDataInclude.root)
                            binding.emptyDataInclude.noDataTextView.text = "資料尚不足，無法提供河流圖"
                        }
                        else -> {
                            showView(binding.riverChartConstraintLayout)

                            binding.riverCombinedChart.apply {
                                this.data = data

                                // Only the first data set is checked, and its last entry becomes
                                // the initial highlight only when that set is a LineDataSet.
                                // Passing true to highlightValue fires the selection listener
                                // above, so the view model receives the last point's x and date as
                                // the default highlight.
                                val dataSet = data.dataSets.firstOrNull()
                                if (dataSet != null) {

                                    val dataSetIndex = data.getIndexOfDataSet(dataSet)
                                    (dataSet as? LineDataSet)?.let { dataSet ->
                                        // 以最後一筆資料作為預設高亮
                                        val lastEntry = dataSet.values?.lastOrNull()
                                        lastEntry?.also { last ->
                                            val h = Highlight(last.x, last.y, dataSetIndex).apply {
                                                this.dataIndex = dataSetIndex
                                            }
                                            highlightValue(h, true)
                                        }
                                    }
                                }
                                invalidate()
                            }
                        }
                    }
                }
            }

        // Each highlight change refreshes the price bands, the month label and its position, and
        // the chart highlight, all from the same state slice.
        viewModel.state.map { it.highlightingState }.distinctUntilChanged().observe(viewLifecycleOwner) {
            setPriceInfo(it.riverChartPriceInfoState)

            // When the state has no date, the highlighted x is formatted instead and read as epoch
            // milliseconds.
            binding.highlightDateTextView.text = SimpleDateFormat("yyyy/MM", Const.DEFAULT_LOCALE).format(it.date?.timeInMillis ?: it.highlightingX)

            // Moves the month label horizontally so it sits over the highlighted x on the river
            // chart.
            updateDateLabelPosition(
                binding.riverCombinedChart,
                viewModel.currentState.highlightingState.highlightingX,
                binding.highlightDateTextView
            )

            // Re-applies the highlight through the data set labelled closePrice, so the chart's
            // highlight follows the state rather than only the last touch.
            binding.riverCombinedChart.highlightXByLabel(
                highlightedX = it.highlightingX,
                label = "closePrice"
            )
        }

        viewModel.state.map { it.barHighlightingState }.distinctUntilChanged().observe(viewLifecycleOwner) {
            // highlightingY is inserted as it is, followed by the unit text; no rounding or
            // formatting happens here.
            binding.monthlyRevenueTextView.text = "月營收: ${it.highlightingY}億"

            binding.barHighlightDateTextView.text = SimpleDateFormat("yyyy/MM", Const.DEFAULT_LOCALE).format(it.date?.timeInMillis ?: it.highlightingX)

            updateDateLabelPosition(
                binding.monthlyRevenueCombinedChart,
                viewModel.currentState.barHighlightingState.highlightingX,
                binding.barHighlightDateTextView
            )

            binding.monthlyRevenueCombinedChart.highlightXByLabel(
                highlightedX = it.highlightingX,
                label = "MonthlyRevenueBar"
            )
        }

        // Writes the same text views as setPriceInfo, so whichever of this observer and the
        // highlighting observer runs last decides what is shown.
        viewModel.state.map { it.priceSalesRatio }.distinctUntilChanged().observe(viewLifecycleOwner) {
            binding.expensiveTextView.text = it.expensivePrice.toFormatStockPrice()
            binding.expensiveMultipleTextView.text = getString(R.string.multiple, it.expensivePriceMultiple.toNumberFormat(decimalCount = 1))
            binding.reasonTextView.text = it.reasonablePrice.toFormatStockPrice()
            binding.reasonMultipleTextView.text = getString(R.string.multiple, it.reasonablePriceMultiple.toNumberFormat(decimalCount = 1))
            binding.cheapTextView.text = it.cheapPrice.toFormatStockPrice()
            binding.cheapMultipleTextView.text = getString(R.string.multiple, it.cheapPriceMultiple.toNumberFormat(decimalCount = 1))
            binding.closePriceTextView.text = it.closePrice.toFormatStockPrice()
        }

        viewModel.state.map { it.monthlyRevenueCombinedData }.distinctUntilChanged().observe(viewLifecycleOwner) { data ->
            binding.monthlyRevenueCombinedChart.apply {
                // Axis limits are reset before the new data is set, so the x range comes from the
                // new entries instead of carrying over from the previous data.
                xAxis.resetAxisMinimum()
                xAxis.resetAxisMaximum()
                this.data = data
                val dataSet = data?.dataSets?.firstOrNull()
                if (dataSet != null) {
                    // combinedData is the data assigned just above, so the index refers to the
                    // current set.
                    val dataSetIndex = combinedData.getIndexOfDataSet(dataSet)
                    (dataSet as? BarDataSet)?.let { dataSet ->
                        // 以最後一筆資料作為預設高亮
                        val lastEntry = dataSet.values?.lastOrNull()
                        lastEntry?.also { last ->
                            val h = Highlight(last.x, last.y, dataSetIndex).apply {
                                this.dataIndex = dataSetIndex
                            }
                            highlightValue(h, true)
                        }
                    }
                }
                invalidate()

                // Year limit lines and labels are added only after the data is set, because they
                // are computed from that data.
                xAxis.addYearLimitLineAndLabel(data, RevenueLabel.MonthlyRevenueBar, 0)

                // 左軸改回預設的 YAxisRenderer
                setRendererLeftYAxis(YAxisRenderer(this.viewPortHandler, axisLeft, this.getTransformer(axisLeft.axisDependency)))

                // 高亮框跟隨bar滑動
                setForceLockParent(true)
                isHighlightPerDragEnabled = true // 為了要讓highlight alpha跟bar滑動而不是在手指點擊才觸發

            }
        }

        // The first-use overlay appears until the user confirms; confirming hides it and stores
        // false, so later visits skip it.
        if (NewsFlashPrefs.getInstance().isFirstUseSingleStockPsrPage) {
            binding.isFirstUseConstraintLayout.isVisible = true
            binding.isFirstUseConfirmClickView.setOnClickListener {
                binding.isFirstUseConstraintLayout.isVisible = false
                NewsFlashPrefs.getInstance().isFirstUseSingleStockPsrPage = false
            }
        }
    }

    /**
     * Fills the three band prices, each with its multiple to one decimal, and the close price from
     * the highlighted point's price info.
     */
    @SuppressLint("SetTextI18n")
    private fun setPriceInfo(riverChartPriceInfoState: RiverChartValuationPriceInfoState) {
        binding.expensiveTextView.text = riverChartPriceInfoState.expensivePrice.toFormatStockPrice()
        binding.expensiveMultipleTextView.text = getString(R.string.multiple, riverChartPriceInfoState.expensivePriceMultiple.toNumberFormat(decimalCount = 1))
        binding.reasonTextView.text = riverChartPriceInfoState.reasonablePrice.toFormatStockPrice()
        binding.reasonMultipleTextView.text = getString(R.string.multiple, riverChartPriceInfoState.reasonablePriceMultiple.toNumberFormat(decimalCount = 1))
        binding.cheapTextView.text = riverChartPriceInfoState.cheapPrice.toFormatStockPrice()
        binding.cheapMultipleTextView.text = getString(R.string.multiple, riverChartPriceInfoState.cheapPriceMultiple.toNumberFormat(decimalCount = 1))
        binding.closePriceTextView.text = riverChartPriceInfoState.closePrice.toFormatStockPrice()
    }


    /**
     * Makes one of the error, empty and chart panels visible and hides the other two; any other
     * view passed in changes nothing.
     */
    private fun showView(view: View) {
        if (view == binding.errorInclude.root) {
            view.isVisible = true
            binding.emptyDataInclude.root.isVisible = false
            binding.riverChartConstraintLayout.isVisible = false
        } else if (view == binding.emptyDataInclude.root) {
            view.isVisible = true
            binding.errorInclude.root.isVisible = false
            binding.riverChartConstraintLayout.isVisible = false
        } else if (view == binding.riverChartConstraintLayout) {
            view.isVisible = true
            binding.errorInclude.root.isVisible = false
            binding.emptyDataInclude.root.isVisible = false
        }
    }

    /**
     * Called by the host when the selected stock changes. It only passes the id and name to the
     * view model; the panels change through the state the view model emits.
     */
    override fun onStockChanged(stockId: String, stockName: String) {
        viewModel.setStock(Stock(stockId, stockName))
    }

    override fun onInstantDataChanged(instantData: StockInstantData) {
    }
}
