/*
 * Shows three return charts (day, month and long) for one pick-stock tab, and the return figures
 * for the point the user selects on each chart. Chart data and the current pricing both come from
 * the view model's state LiveData, each read through its own map plus distinctUntilChanged slice.
 * Touching or dragging a chart sends the selected x index to viewModel.pricing. The resulting
 * pricing state is then written into that chart's text views. The binding is usable only between
 * onViewCreated and onDestroyView.
 */
package com.privovio.newsflash.screen.main.pickstock.valueindex

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentValueIndexPerformanceBinding
import com.privovio.newsflash.module.charts.getEntryByIndex
import com.privovio.newsflash.module.charts.highlightXByLabel
import com.privovio.newsflash.module.charts.updateDateLabelPosition
import com.privovio.newsflash.screen.main.pickstock.PickStockTab
import com.privovio.newsflash.screen.main.pickstock.chart.ValueIndexPerformancePricingIndex
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ValueIndexPerformanceFragment : Fragment(R.layout.fragment_value_index_performance) {

    companion object {
        private const val ARG_PICK_STOCK_TAB = "argPickStockTab"

        /**
         * Puts the tab into the arguments Bundle rather than a constructor parameter, because the
         * framework restores arguments when it recreates the fragment.
         */
        fun newInstance(tab: PickStockTab): ValueIndexPerformanceFragment {
            val fragment = ValueIndexPerformanceFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARG_PICK_STOCK_TAB, tab)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Non-null only while the view exists; reading binding outside that window throws a
     * NullPointerException from the !! operator.
     */
    private var _binding: FragmentValueIndexPerformanceBinding? = null
    private val binding get() = _binding!!

    /**
     * Resolved once on first use; falls back to NEW_HIGH when the arguments are missing or hold
     * something that is not a PickStockTab.
     */
    private val pickStockTab: PickStockTab by lazy {
        arguments?.getSerializable(ARG_PICK_STOCK_TAB) as? PickStockTab ?: PickStockTab.NEW_HIGH
    }

    /**
     * Koin passes the tab into the view model's constructor parameters, so the view model is tied
     * to the tab read above.
     */
    private val viewModel: ValueIndexPerformanceViewModel by viewModel {
        parametersOf(pickStockTab)
    }

    override fun onDestroyView() {
        // Dropped before super so the fragment stops holding view references once its view is torn
        // down, while the fragment itself may live on.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentValueIndexPerformanceBinding.bind(view)

        with(binding.dayReturnChart) {
            // Lets the highlight follow the finger during a drag, so every dragged-over point
            // fires onValueSelected.
            setHighlightPerDragEnabled(true)
            setForceLockParent(true)

            // Truncates the entry's float x to an Int index (12.0f becomes 12) and wraps it as a
            // DayReturn request; a null x, meaning no entry, sends nothing. The trailing Unit
            // fixes the lambda type as (Float?) -> Unit.
            val updateChartState = { xValue: Float? ->
                xValue?.let{
                    viewModel.pricing(ValueIndexPerformancePricingIndex.DayReturn(it.toInt()))
                }
                Unit
            }
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(entry: Entry?, h: Highlight?) {
                    updateChartState.invoke(entry?.x)
                }

                // Clearing the selection does nothing, so the last pricing text stays on screen.
                override fun onNothingSelected() {

                }
            })
        }

        // Same wiring as the day chart, but requests are tagged MonthReturn so the view model can
        // tell the charts apart.
        with(binding.monthReturnChart) {
            setHighlightPerDragEnabled(true)
            setForceLockParent(true)

            val updateChartState = { xValue: Float? ->
                xValue?.let{
                    viewModel.pricing(ValueIndexPerformancePricingIndex.MonthReturn(it.toInt()))
                }
                Unit
            }
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(entry: Entry?, h: Highlight?) {
                    updateChartState.invoke(entry?.x)
                }

                override fun onNothingSelected() {

                }
            })
        }

        // Same wiring again, tagged LongReturn.
        with(binding.longReturnChart){
            setHighlightPerDragEnabled(true)
            setForceLockParent(true)

            val updateChartState = { xValue: Float? ->
                xValue?.let{
                    viewModel.pricing(ValueIndexPerformancePricingIndex.LongReturn(it.toInt()))
                }
                Unit
            }
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(entry: Entry?, h: Highlight?) {
                    updateChartState.invoke(entry?.x)
                }

                override fun onNothingSelected() {

                }
            })
        }

        // Mapping to this chart's slice and filtering with distinctUntilChanged (equals-based)
        // keeps pricing-only state changes from redrawing this chart. The listeners above are
        // attached before this observer starts, so any listener call from the initial highlight
        // finds them in place.
        viewModel.state.map {
            it.dayReturnChartData
        }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                // Destructures the slice into the chart data and the x-axis limit lines.
                val (data, limitLines) = it
                binding.dayReturnChart.data = data
                // Old limit lines are removed first; without this, every data update would pile
                // extra lines onto the axis.
                binding.dayReturnChart.xAxis.removeAllLimitLines()
                limitLines.forEach { limitLine ->
                    binding.dayReturnChart.xAxis.addLimitLine(limitLine)
                }
                binding.dayReturnChart.invalidate()
                // highlight combinedChart last point
                data.dataSets.firstOrNull()?.let { set ->
                    val size = set.entryCount
                    // Index of the last entry: with an entryCount of 30 this gives 29. The
                    // highlight is then made at that entry's own x value, not at the index.
                    val lastX = (size - 1).toFloat()
                    set.getEntryByIndex(
                        lastX.toInt()
                    )?.let { lastEntry ->
                        binding.dayReturnChart.highlightXByLabel(
                            highlightedX = lastEntry.x,
                            label = "",
                            ignoreCase = true,
                            callListener = true
                        )
                    }
                }
            }

        // Month chart slice, handled exactly like the day chart.
        viewModel.state.map {
            it.monthReturnChartData
        }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                val (data, limitLines) = it
                binding.monthReturnChart.data = data
                binding.monthReturnChart.xAxis.removeAllLimitLines()
                limitLines.forEach { limitLine ->
                    binding.monthReturnChart.xAxis.addLimitLine(limitLine)
                }
                binding.monthReturnChart.invalidate()
                // highlight combinedChart last point
                data.dataSets.firstOrNull()?.let { set ->
                    val size = set.entryCount
                    // Same last-index computation for the month chart, e.g. 12 entries give index
                    // 11.
                    val lastX = (size - 1).toFloat()
                    set.getEntryByIndex(
                        lastX.toInt()
                    )?.let { lastEntry ->
                        binding.monthReturnChart.highlightXByLabel(
                            highlightedX = lastEntry.x,
                            label = "",
                            ignoreCase = true,
                            callListener = true
                        )
                    }
                }
            }

        // Long-term chart slice, handled exactly like the day chart.
        viewModel.state.map {
            it.longReturnChartData
        }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                val (data, limitLines) = it
                binding.longReturnChart.data = data
                binding.longReturnChart.xAxis.removeAllLimitLines()
                limitLines.forEach { limitLine ->
                    binding.longReturnChart.xAxis.addLimitLine(limitLine)
                }
                binding.longReturnChart.invalidate()
                // highlight combinedChart last point
                data.dataSets.firstOrNull()?.let { set ->
                    val size = set.entryCount
                    // Same last-index computation for the long-term chart.
                    val lastX = (size - 1).toFloat()
                    set.getEntryByIndex(
                        lastX.toInt()
                    )?.let { lastEntry ->
                        binding.longReturnChart.highlightXByLabel(
                            highlightedX = lastEntry.x,
                            label = "",
                            ignoreCase = true,
                            callListener = true
                        )
                    }
                }
            }

        // distinctUntilChanged skips re-rendering when the same pricing value is emitted again,
        // for example while dragging within one point.
        viewModel.state.map {
            it.pricing
        }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner){
                // Each subtype updates only its own chart's views, so selecting on one chart
                // leaves the other two charts' figures unchanged. The floating time label is made
                // visible on its first pricing.
                when(it){
                    is ValueIndexPerformancePricing.DayReturn -> {
                        binding.dayReturnTimeTextView.visibility = View.VISIBLE
                        binding.dayReturnPricingDateTextView.text = it.formatDate
                        binding.dayReturnTimeTextView.text = it.formatDate
                        binding.dayReturnPricingTextView.text = "報酬率 ${it.formatReturnRate}"

                        // Gives the chart, the selected x and the floating time view to
                        // updateDateLabelPosition, so the label is placed against the selected
                        // point.
                        updateDateLabelPosition(
                            binding.dayReturnChart,
                            it.x,
                            binding.dayReturnTimeTextView
                        )
                    }
                    is ValueIndexPerformancePricing.MonthReturn -> {
                        binding.monthReturnTimeTextView.visibility = View.VISIBLE
                        binding.monthReturnPricingDateTextView.text = it.formatDate
                        binding.monthReturnTimeTextView.text = it.formatDate
                        binding.monthReturnPricingTextView.text = "報酬率 ${it.formatReturnRate}"
                        updateDateLabelPosition(
                            binding.monthReturnChart,
                            it.x,
                            binding.monthReturnTimeTextView
                        )
                    }
                    is ValueIndexPerformancePricing.LongReturn -> {
                        binding.longReturnTimeTextView.visibility = View.VISIBLE
                        binding.longReturnPricingDateTextView.text = it.formatDate
                        binding.longReturnTimeTextView.text = it.formatDate
                        // Only the long chart prefixes the rate with the tab title and also shows
                        // the 0050 return rate from the same pricing value, for comparison.
                        binding.longReturnPricingTextView.text = "${pickStockTab.title}選股 ${it.formatReturnRate}"
                        binding.tw0050LongReturnPricingTextView.text = "0050元大台灣50 ${it.format0050ReturnRate}"

                        updateDateLabelPosition(
                            binding.longReturnChart,
                            it.x,
                            binding.longReturnTimeTextView
                        )
                    }
                    // None changes no views, so whatever was last shown stays.
                    ValueIndexPerformancePricing.None -> Unit
                }
            }
    }

}
