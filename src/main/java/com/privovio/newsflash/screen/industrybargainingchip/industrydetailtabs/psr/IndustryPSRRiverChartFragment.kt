/*
 * Shows a PSR river chart for one industry, with a row of price-info items and a date label that
 * follow the selected point. onIndustryChanged hands the industry to the view model as a Stock.
 * The view model's single state LiveData is split into four mapped, distinctUntilChanged streams.
 * They drive, in turn, the error view, the chart or its empty view, the highlighted point's info
 * rows and date label, and the latest PSR and revenue texts. Chart selection callbacks call
 * viewModel.setHighlighting, which feeds the highlighting stream, so drawing new data and then
 * highlighting its last entry fills the info rows without any touch. The binding is only valid
 * between onCreateView and onDestroyView.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.psr

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.privovio.mobilebackend.Const
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentRiverChartBinding
import com.privovio.newsflash.extension.isNotValidOrIsZero
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.internal.Stock
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.charts.updateDateLabelPosition
import com.privovio.newsflash.module.usecase.conceptstockinstanttick.ConceptStockInstantTick
import com.privovio.newsflash.module.usecase.pricetosalesratio.industry.UseCaseIndustryPriceToSalesRatio
import com.privovio.newsflash.screen.industrybargainingchip.tab.IndustryStateChangedListener
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.priceinfo.RiverChartPriceInfoState
import com.privovio.publicfeature.dialog.PublicStyleDialog
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat

/**
 * 單一產業：PSR 河流圖
 */
class IndustryPSRRiverChartFragment : Fragment(), IndustryStateChangedListener {

    /**
     * ViewBinding
     */
    private var _binding: FragmentRiverChartBinding? = null

    /**
     * [_binding] attach of [FragmentRiverChartBinding]
     */
    private val binding: FragmentRiverChartBinding
        get() = _binding!!

    /**
     * ViewModel
     */
    private val viewModel: IndustryPSRRiverChartViewModel by viewModel()

    /**
     * Inflates without attaching to the container; the fragment manager attaches the returned root
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRiverChartBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The fragment can outlive its view, so the binding is dropped here. After this, the binding
     * getter throws, which is why every observer below is tied to viewLifecycleOwner and stops at
     * this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The info icon opens a dialog explaining the ratio. The title is an inline string and the
        // message comes from resources.
        binding.informationImageView.setOnClickListener {
            val message = getString(R.string.price_to_sales_ration_information)
            PublicStyleDialog
                .Builder(requireContext())
                .setTitle("關於市值營收比")
                .setMessage(message)
                .setPositiveButton(getString(R.string.i_know)).create().show()

        }

        /**
         * 初始化下方股價資訊
         */
        initPriceInfo()

        /**
         * 初始化圖表
         */
        binding.riverCombinedChart.apply {

            // Zoom and drag are switched off so the chart always shows its whole data range.
            // Per-drag highlighting stays on, so dragging a finger moves the highlighted point and
            // triggers onValueSelected for each entry passed.
            setScaleEnabled(false)
            setPinchZoom(false)
            isDoubleTapToZoomEnabled = false

            isDragEnabled = false
            isHighlightPerDragEnabled = true
            setForceLockParent(true)

            // The left axis draws only its line, with no labels or grid, so the right axis is the
            // one that carries the value labels. Both axes start at zero.
            axisLeft.apply {
                axisMinimum = 0f
                setDrawAxisLine(true)

                setDrawLabels(false)
                setDrawGridLines(false)
                axisLineColor = ContextCompat.getColor(requireContext(), R.color.color_3d3d3d)
            }

            // Inside apply, context is the chart view's own context, so the grid colour is set
            // whenever the chart is attached to a context.
            axisRight.apply {
                axisMinimum = 0f
                textColor = Color.WHITE
                textSize = 12F
                axisLineColor = ContextCompat.getColor(requireContext(), R.color.color_3d3d3d)
                context?.let { gridColor = ContextCompat.getColor(it, R.color.color_3d3d3d) }
            }

            /**
             * 設定 x 軸
             */
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                textColor = Color.WHITE
                textSize = 12F
                // Works together with the formatter below, which alternates between a blank and a
                // year. With 12 labels, only every second one gets text, giving about six year
                // labels.
                labelCount = 12
                valueFormatter = object : ValueFormatter() {
                    // This flag lives in the formatter object and is kept between calls and
                    // redraws. Trace: the first call sees false, returns a blank and sets true;
                    // the second returns the year and sets false. Which labels get text therefore
                    // depends on how many calls came before.
                    var showLabel = false
                    override fun getFormattedValue(value: Float): String {
                        return if (showLabel) {
                            showLabel = false
                            // The float is passed as a Number, which DateFormat reads as epoch
                            // milliseconds, so chart x values must be millisecond timestamps.
                            SimpleDateFormat("yyyy", Const.DEFAULT_LOCALE).format(value)
                        } else {
                            showLabel = true
                            ""
                        }
                    }
                }
            }

            // Extra padding around the plot in left, top, right, bottom order.
            setExtraOffsets(28f, 12f, 14f, 12f)
            xAxis.apply {
                axisLineColor = ContextCompat.getColor(requireContext(), R.color.color_3d3d3d)
                context?.let { gridColor = ContextCompat.getColor(it, R.color.color_3d3d3d) }
            }

            /**
             * 設定選中轉改變
             */
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                // Each entry is expected to carry a UseCaseIndustryPriceToSalesRatio in its data.
                // If the data is missing or of another type, the date is null, and the date label
                // falls back to formatting the highlighted x.
                override fun onValueSelected(ent: Entry?, h: Highlight?) {
                    val psr = ent?.data as? UseCaseIndustryPriceToSalesRatio
                    viewModel.setHighlighting(highlightingX = h?.x, date = psr?.date)
                }

                // Clearing the selection resets the highlighting state in the view model.
                override fun onNothingSelected() {
                    viewModel.setHighlighting(null)
                }

            })
        }

        binding.errorInclude.refreshTextView.setOnClickListener { }

        // Only an error switches the visible container. Loading or success states leave whichever
        // view is already showing, and the chart stream below decides between the chart and the
        // empty view.
        viewModel.state
            .map { it.workingState }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { workingState ->
                when (workingState) {
                    is WorkingState.Error -> showView(binding.errorInclude.root)
                    else -> {
                        // do nothing
                    }
                }
            }

        /**
         * 顯示圖
         */
        viewModel.state
            .map { it.combinedData to it.isEtfOrDr }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { (combinedData, isEtfOrDr) ->
                if (isEtfOrDr) {
                    // The ETF/DR flag is checked before the data, so the empty message is shown
                    // even when chart data exists.
                    showView(binding.emptyDataInclude.root)
                    binding.emptyDataInclude.noDataTextView.text = "DR股、ETF不提供市營比河流圖"
                } else {
                    combinedData?.let { chartData ->
                        showView(binding.riverChartInfoConstraintLayout)

                        binding.riverCombinedChart.apply {
                            data = chartData
                            // After new data is set, the last entry of the first data set is
                            // highlighted with callListener true. This fires onValueSelected, so
                            // the view model's highlighting state, and through it the info rows
                            // and date label, start at the most recent point. If the first data
                            // set is not a LineDataSet or has no entries, nothing is highlighted.
                            chartData.dataSets.firstOrNull()
                                ?.let { dataSet ->
                                    val index = chartData.getIndexOfDataSet(dataSet)
                                    (dataSet as? LineDataSet)?.values?.lastOrNull()?.let { entry ->
                                        val highlight = Highlight(entry.x, entry.y, index).apply {
                                            // The data-set index and the data index both get the
                                            // same value, which for the first data set is normally
                                            // 0.
                                            dataIndex = index
                                        }
                                        highlightValue(highlight, true)
                                    }
                                }
                            // Forces a redraw so the new data and highlight show at once.
                            invalidate()
                        }
                    } ?: showView(binding.emptyDataInclude.root).apply {
                        binding.emptyDataInclude.noDataTextView.text = "資料尚不足，無法提供河流圖"
                    }
                }
            }

        /**
         * 設定離中選中點的價格資訊
         */
        viewModel.state
            .map { it.highlightingState }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { highlightingState ->
                setPriceInfo(highlightingState.riverChartPriceInfoState)

                // 設定 日期顯示
                binding.highlightDateTextView.text = highlightingState.date?.let {
                    // The entry's date is preferred and formatted to year/month from its
                    // millisecond time. When it is absent, the highlighted x is formatted instead,
                    // also as epoch milliseconds.
                    SimpleDateFormat("yyyy/MM", Const.DEFAULT_LOCALE).format(it.timeInMillis)
                } ?: highlightingState.highlightingX.let {
                    SimpleDateFormat(
                        "yyyy/MM",
                        Const.DEFAULT_LOCALE
                    ).format(it)
                }
                // Moves the date label to sit over the highlighted x. It reads the view model's
                // current state rather than the value just emitted.
                updateDateLabelPosition(
                    binding.riverCombinedChart,
                    viewModel.currentState.highlightingState.highlightingX,
                    binding.highlightDateTextView
                )
            }

        // Both values are compared as one pair, so a change in either one refreshes both texts.
        // Invalid or zero values show "-"; others are formatted to two decimals.
        viewModel.state
            .map { it.latestPsr to it.latestRecentlyOnYearRevenue }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { (latestPsr, recentlyOneYearRevenue) ->
                binding.psrTextView.text = if (latestPsr.isNotValidOrIsZero()) "-"
                else latestPsr?.toNumberFormat(decimalCount = 2)
                binding.recentlyOneYearRevenueTextView.text =
                    if (recentlyOneYearRevenue.isNotValidOrIsZero()) "-"
                    else recentlyOneYearRevenue?.toNumberFormat(decimalCount = 2)
            }

        // A one-time guide overlay. Confirming it hides the overlay and clears the preference, so
        // it is not shown on later visits.
        if (NewsFlashPrefs.instance.isFirstUseSingleStockPsrPage) {
            binding.isFirstUseConstraintLayout.visibility = View.VISIBLE
            binding.isFirstUseConfirmClickView.setOnClickListener {
                binding.isFirstUseConstraintLayout.visibility = View.GONE
                NewsFlashPrefs.instance.isFirstUseSingleStockPsrPage = false
            }
        }
    }

    /**
     * Fixes each info row's swatch and title colour once. setPriceInfo later changes only the
     * texts, so a row's colour never follows its data.
     */
    private fun initPriceInfo() {
        binding.priceInfoFlexboxLayout.apply {
            // 設定 七項 link item 顏色
            binding.firstLinePriceInfoInclude.apply {
                priceInfoColorView.setBackgroundResource(R.color.river_chart_info_first)
                priceInfoTitleTextView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.river_chart_info_first
                    )
                )
            }.root

            binding.secondLinePriceInfoInclude.apply {
                priceInfoColorView.setBackgroundResource(R.color.river_chart_info_2nd)
                priceInfoTitleTextView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.river_chart_info_2nd
                    )
                )
            }.root

            binding.thirdLinePriceInfoInclude.apply {
                priceInfoColorView.setBackgroundResource(R.color.river_chart_info_3rd)
                priceInfoTitleTextView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.river_chart_info_3rd
                    )
                )
            }.root

            binding.fourthLinePriceInfoInclude.apply {
                priceInfoColorView.setBackgroundResource(R.color.river_chart_info_4th)
                priceInfoTitleTextView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.river_chart_info_4th
                    )
                )
            }.root

            binding.fifthLinePriceInfoInclude.apply {
                priceInfoColorView.setBackgroundResource(R.color.river_chart_info_5th)
                priceInfoTitleTextView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.river_chart_info_5th
                    )
                )
            }.root

            binding.lastLinePriceInfoInclude.apply {
                priceInfoColorView.setBackgroundResource(R.color.river_chart_info_last)
                priceInfoTitleTextView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.river_chart_info_last
                    )
                )
            }.root

            // The closing-price row uses plain white instead of a colour resource.
            binding.closePriceLinePriceInfoInclude.apply {
                priceInfoColorView.setBackgroundColor(Color.WHITE)
                priceInfoTitleTextView.setTextColor(Color.WHITE)
            }.root
        }
    }

    /**
     * 根據選則點數值更新上方資訊
     */
    private fun setPriceInfo(riverChartPriceInfoState: RiverChartPriceInfoState) {

        // Every row shows its title as given and its value to one decimal, with "-" for a value
        // that is not valid.
        binding.firstLinePriceInfoInclude.apply {
            priceInfoTitleTextView.text = riverChartPriceInfoState.firstLineInfo.title
            priceInfoTextView.text = riverChartPriceInfoState.firstLineInfo.value.toNumberFormat(
                notValidText = "-",
                decimalCount = 1
            )
        }.root

        binding.secondLinePriceInfoInclude.apply {
            priceInfoTitleTextView.text = riverChartPriceInfoState.secondLineInfo.title
            priceInfoTextView.text = riverChartPriceInfoState.secondLineInfo.value.toNumberFormat(
                notValidText = "-",
                decimalCount = 1
            )
        }.root

        binding.thirdLinePriceInfoInclude.apply {
            priceInfoTitleTextView.text = riverChartPriceInfoState.thirdLineInfo.title
            priceInfoTextView.text = riverChartPriceInfoState.thirdLineInfo.value.toNumberFormat(
                notValidText = "-",
                decimalCount = 1
            )
        }.root

        binding.fourthLinePriceInfoInclude.apply {
            priceInfoTitleTextView.text = riverChartPriceInfoState.fourthLineInfo.title
            priceInfoTextView.text = riverChartPriceInfoState.fourthLineInfo.value.toNumberFormat(
                notValidText = "-",
                decimalCount = 1
            )
        }.root

        binding.fifthLinePriceInfoInclude.apply {
            priceInfoTitleTextView.text = riverChartPriceInfoState.fifthLineInfo.title
            priceInfoTextView.text = riverChartPriceInfoState.fifthLineInfo.value.toNumberFormat(
                notValidText = "-",
                decimalCount = 1
            )
        }.root

        binding.lastLinePriceInfoInclude.apply {
            priceInfoTitleTextView.text = riverChartPriceInfoState.lastLineInfo.title
            priceInfoTextView.text = riverChartPriceInfoState.lastLineInfo.value.toNumberFormat(
                notValidText = "-",
                decimalCount = 1
            )
        }.root

        binding.closePriceLinePriceInfoInclude.apply {
            priceInfoTitleTextView.text = riverChartPriceInfoState.closePriceLineInfo.title
            priceInfoTextView.text =
                riverChartPriceInfoState.closePriceLineInfo.value.toNumberFormat(
                    notValidText = "-",
                    decimalCount = 1
                )
        }.root
    }

    /**
     * Keeps exactly one of the three containers (error, empty, chart) visible and hides the other
     * two. Views are matched by equality, so passing any other view changes nothing.
     */
    private fun showView(view: View) {
        when (view) {
            binding.errorInclude.root -> {
                view.visibility = View.VISIBLE
                binding.emptyDataInclude.root.visibility = View.GONE
                binding.riverChartInfoConstraintLayout.visibility = View.GONE
            }

            binding.emptyDataInclude.root -> {
                view.visibility = View.VISIBLE
                binding.errorInclude.root.visibility = View.GONE
                binding.riverChartInfoConstraintLayout.visibility = View.GONE
            }

            binding.riverChartInfoConstraintLayout -> {
                view.visibility = View.VISIBLE
                binding.errorInclude.root.visibility = View.GONE
                binding.emptyDataInclude.root.visibility = View.GONE
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * The industry id and name are wrapped in a Stock, so the view model loads the industry
     * through its stock-based entry point. This is the only place that starts loading data.
     */
    override fun onIndustryChanged(industryId: String, industryName: String) {
        viewModel.setStock(
            stock = Stock(
                id = industryId,
                name = industryName
            )
        )
    }

    /**
     * This tab ignores jump requests.
     */
    override fun jumpToStock(stockId: String) {
        // do nothing
    }

    /**
     * Instant tick updates do not affect this chart.
     */
    override fun onInstantDataChanged(instantData: ConceptStockInstantTick) {
        // do nothing
    }

    /**
     * Takes no arguments; the industry arrives later through onIndustryChanged.
     */
    companion object {
        @JvmStatic
        fun newInstance() = IndustryPSRRiverChartFragment()
    }
}
