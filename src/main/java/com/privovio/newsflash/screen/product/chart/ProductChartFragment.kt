/*
 * Shows a product's intraday price line chart above its volume bar chart, with a floating box that
 * gives time, price, volume and change for a selected point. onViewCreated sets up both charts
 * once and shares one selection listener and one gesture listener between them. Touch input only
 * reaches the view model. Each state the view model emits is drawn by handleViewStateChanged, so
 * both charts and the box always reflect the same state. The helpers below work out the symmetric
 * price range, hourly grid lines, x-axis label counts and volume text with 萬/億/兆 units.
 */
package com.privovio.newsflash.screen.product.chart

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentProductChartBinding
import com.privovio.newsflash.extension.updateConstraintSet
import com.privovio.newsflash.model.EntryExtraProvider
import com.privovio.newsflash.module.DECIMAL_FORMATTER_HUNDREDTHS
import com.privovio.newsflash.module.DECIMAL_FORMATTER_HUNDREDTHS_PERCENTAGE
import com.privovio.newsflash.module.HHmm_COLON_FORMATTER
import com.privovio.newsflash.module.INTEGER_FORMATTER
import com.privovio.newsflash.module.StockUtils
import com.privovio.newsflash.module.charts.components.RealtimeLineDataSet
import com.privovio.newsflash.module.charts.listener.ChartGestureListener
import com.privovio.newsflash.module.charts.renderer.DrawHighLowValueLineChartRenderer
import com.privovio.newsflash.module.charts.renderer.VerticalHighlighterBarChartRenderer
import com.privovio.newsflash.module.newsflash.ColorCollection
import com.privovio.newsflash.module.newsflash.TaiwanStockXAxisValueFormatter
import com.privovio.newsflash.screen.industry.priceHiddenIndustries
import com.privovio.newsflash.variable.Const
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.DataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlin.math.max

/**
 * 顯示商品內各類圖表的頁面
 */
class ProductChartFragment : Fragment(R.layout.fragment_product_chart) {

    companion object {
        // 價格圖表的主線label，用來更新此圖表的資料
        const val PRODUCT_PRICE_DATA_LABEL = "productPriceDataLabel"

        // 成交量圖表的柱狀label
        const val PRODUCT_VOLUME_DATA_LABEL = "productVolumeDataLabel"

        // 圖表邊距調整用的offset
        private const val TOP_OFFSET = 4f
        /**
         * Both charts get the same left and right offsets and, later, the same x minimum and
         * maximum, so the same x value sits at the same horizontal pixel in both charts.
         */
        private const val BOTTOM_OFFSET = 2f
        private const val LEFT_OFFSET = 32f
        private const val RIGHT_OFFSET = 9f

        fun newInstance() = ProductChartFragment()
    }

    /**
     * The view model owns the chart state, so rendering always goes view model, then observer,
     * then handleViewStateChanged, including for states set from outside.
     */
    private val viewModel by viewModel<ProductChartViewModel>()

    private var _binding: FragmentProductChartBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; the getter throws if it is read outside
     * that window.
     */
    private val binding: FragmentProductChartBinding
        get() = _binding!!

    // 最後一次收到的圖表狀態
    private var currentViewState: ProductChartViewState? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentProductChartBinding.bind(view)

        // Shared by both charts. With tap and drag highlighting off, selections only reach this
        // listener while a long press has turned drag highlighting back on through the state.
        val onValueSelectedListener = object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                viewModel.setHighlightEntry(e)
            }

            override fun onNothingSelected() {
                viewModel.setHighlightEntry(null)
            }
        }

        // Only the long press and the gesture end matter. A long press starts highlighting at the
        // touched entry, and lifting the finger ends it; every other callback is left empty on
        // purpose.
        val onGestureListener = object : ChartGestureListener() {
            override fun onGestureStart(
                me: MotionEvent,
                lastPerformedGesture: ChartTouchListener.ChartGesture
            ) {
            }

            override fun onGestureEnd(
                me: MotionEvent,
                lastPerformedGesture: ChartTouchListener.ChartGesture
            ) {
                // This clears only the long-press flag. Whether the current highlight stays is up
                // to the view model.
                viewModel.setLongPressing(false)
            }

            override fun onLongPressed(me: MotionEvent) {
                // 長壓時記錄觸碰點對應的資料點，並初始化highlight圖表資訊
                viewModel.setLongPressing(
                    true,
                    binding.chartProductLineChart.getEntryByTouchPoint(me.x, me.y)
                )
            }

            override fun onSingleTapped(me: MotionEvent) {
            }

            override fun onDoubleTapped(me: MotionEvent) {
            }

            override fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
            }

            override fun onTranslate(me: MotionEvent, dX: Float, dY: Float) {
            }

            override fun onFling(
                me1: MotionEvent,
                me2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ) {
            }
        }

        binding.chartProductLineChart.apply {
            // Zero minimum offset means only the extra offsets below decide the padding around the
            // plot area.
            minOffset = 0f // 畫面拉滿寬高
            extraRightOffset = RIGHT_OFFSET
            extraLeftOffset = LEFT_OFFSET
            extraTopOffset = TOP_OFFSET

            // 拖移設定 x 軸可以拖移(點擊線圖在圖上其他地方，可以查看其他位置的資訊)
            isDragXEnabled = false

            // 雙擊是否可觸發放大圖表
            isDoubleTapToZoomEnabled = false

            // 點圖表是否觸發點值 => 使用 ChartGestureListener 操作個別狀態
            isHighlightPerTapEnabled = false

            // 拖移圖表不會觸發點值 => 使用 onChartGestureListener 操作個別狀態
            isHighlightPerDragEnabled = false

            // 圖表可否兩指放大縮放
            setScaleEnabled(false)

            // 設定邊界
            setBorderColor(ColorCollection.CHART_AXIS_BORDER)
            setBorderWidth(1f)
            setDrawBorders(true)

            //nodata文字訊號
            setNoDataText("")

            description.apply {
                isEnabled = false // 不顯示右下角的描述
            }
            // 標籤
            legend.isEnabled = false
            //繪製網格
            setDrawGridBackground(false)
            val lineChartAnimator = animator
            val lineChartViewPortHandler = viewPortHandler
            // The custom renderer replaces the default line renderer and is built from this
            // chart's own animator and viewport handler, so it draws with the same animation and
            // viewport.
            renderer = DrawHighLowValueLineChartRenderer(
                this,
                lineChartAnimator,
                lineChartViewPortHandler
            ) //折線圖樣式設定，折線部分的繪製

            xAxis.apply {
                setDrawAxisLine(false) //繪製軸線
                setDrawLabels(false) //繪製分隔文字
                setDrawGridLines(false) //網格線
                setDrawLimitLinesBehindData(true)
            }

            //設定左坐標軸線
            axisLeft.apply {
                setDrawAxisLine(false) //軸線
                setDrawGridLines(false) //網格線
                setDrawLabels(false)
                setDrawLimitLinesBehindData(true)
            }

            axisRight.apply {
                setDrawAxisLine(false)
                setDrawLabels(false)
                setDrawGridLines(false)
            }

            // An empty LineData is set at first, so the chart has data to work on before the first
            // state arrives.
            data = LineData()
            setOnChartValueSelectedListener(onValueSelectedListener)
            setOnChartGestureListener(onGestureListener)
        }

        // Bar Chart
        binding.chartProductBarChart.apply {
            // Only the bar chart gets a bottom offset, because only its x axis draws labels along
            // the bottom edge.
            minOffset = 0f
            extraRightOffset = RIGHT_OFFSET
            extraLeftOffset = LEFT_OFFSET
            extraBottomOffset = BOTTOM_OFFSET

            // 拖移設定 x 軸可以拖移(點擊線圖在圖上其他地方，可以查看其他位置的資訊)
            isDragXEnabled = false

            // 雙擊是否可觸發放大圖表
            isDoubleTapToZoomEnabled = false

            // 點圖表是否觸發點值 => 使用 ChartGestureListener 操作個別狀態
            isHighlightPerTapEnabled = false

            // 拖移圖表不會觸發點值 => 使用 onChartGestureListener 操作個別狀態
            isHighlightPerDragEnabled = false

            // 圖表可否兩指放大縮放
            setScaleEnabled(false)

            // 設定邊界
            setBorderColor(ColorCollection.CHART_AXIS_BORDER)
            setBorderWidth(1f)
            setDrawBorders(true)

            //nodata文字訊號
            setNoDataText("")

            description.apply {
                isEnabled = false // 不顯示右下角的描述
            }
            // 標籤
            legend.isEnabled = false
            //繪製網格
            setDrawGridBackground(false)
            val lineChartAnimator = animator
            val lineChartViewPortHandler = viewPortHandler
            renderer = VerticalHighlighterBarChartRenderer(
                this,
                lineChartAnimator,
                lineChartViewPortHandler
            ) //柱狀圖樣式設定，柱狀部分的繪製

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawAxisLine(false) //繪製軸線
                setDrawGridLines(false) //網格線
                setDrawLimitLinesBehindData(true)
                textColor = ColorCollection.X_AXIS_TEXT
            }

            //設定左坐標軸線
            axisLeft.apply {
                setDrawAxisLine(false) //軸線
                setDrawGridLines(false) //網格線
                setDrawLabels(false)
                setDrawLimitLinesBehindData(true)
                // With zero space above and below, the bars fill the full height. The
                // half-of-maximum limit line drawn later then sits at the vertical middle, next to
                // the middle volume label.
                spaceTop = 0f
                spaceBottom = 0f
            }
            rendererLeftYAxis

            axisRight.apply {
                setDrawAxisLine(false)
                setDrawLabels(false)
                setDrawGridLines(false)
            }

            // An empty BarData is set at first, just as for the line chart.
            data = BarData()
            setOnChartValueSelectedListener(onValueSelectedListener)
            setOnChartGestureListener(onGestureListener)
        }

        // 訂閱VM產生變動時產生的View調整
        viewModel.state.observe(viewLifecycleOwner) { viewState ->

            // 依新的狀態更新圖表
            handleViewStateChanged(viewState)

            currentViewState = viewState
        }
    }

    override fun onDestroyView() {
        // Dropping the binding releases the views. The observer is tied to viewLifecycleOwner, so
        // it stops before the binding is gone.
        _binding = null
        super.onDestroyView()
    }

    // 由外部直接設定圖表狀態
    fun setViewState(chartViewState: ProductChartViewState) {
        // Outside callers go through the view model rather than drawing directly, so their state
        // goes through the same observer path as internal changes.
        viewModel.setState(chartViewState)
    }

    // 如果發現viewState有更新，調整部分圖表View
    private fun handleViewStateChanged(viewState: ProductChartViewState) {
        // 更新是否顯示"無報價"字樣
        handlePriceReveal(viewState.commKey)

        // 長壓時不讓外層容器攔截觸控事件
        binding.containerProductChartConstraintLayout.requestDisallowInterceptTouchEvent(viewState.isLongPressing)

        // Setup Line Chart
        binding.chartProductLineChart.apply {

            data = viewState.lineData
            // 是否允許拖移更新，長壓會傳送事件過來設定可動 or 不可動
            isHighlightPerDragEnabled = viewState.isLongPressing

            // 依是否有點值調整報價資訊區塊的顯示與位置
            updatePricingLayoutPosition(viewState)

            // Highlight value 更新
            val highlightingState = viewState.highlightingState
            highlightingState?.let {
                // 更新 Highlight Value (for line chart)
                highlightValue(it.x, 0, false)

                updatePricingLayoutContent(it)
            } ?: run {
                // 沒有點值則不顯示
                highlightValue(null, false)
            }

            axisLeft.apply {
                removeAllLimitLines()

                // 加入參考價的基準線
                (data.getDataSetByLabel(PRODUCT_PRICE_DATA_LABEL, false) as? RealtimeLineDataSet)?.let { dataSet ->
                    // 參考價的水平線
                    val limitLine = LimitLine(dataSet.refPrice).apply {
                        // 定義好線的樣子
                        lineColor = ColorCollection.LIMIT_LINE
                        lineWidth = 1f
                    }

                    addLimitLine(limitLine)

                    // 以參考價為中心，依資料與參考價的最大差距定出上下範圍
                    val absoluteMaximum = max(
                        abs(data.yMax - dataSet.refPrice),
                        abs(data.yMin - dataSet.refPrice)
                    )
                    // The y range is symmetric around the reference price, with 20% headroom. For
                    // example, with a reference price of 100, yMax 106 and yMin 97, the largest
                    // gap is 6, so the axis runs from 92.8 to 107.2.
                    axisMaximum = dataSet.refPrice + absoluteMaximum * 1.2f
                    axisMinimum =
                        dataSet.refPrice - absoluteMaximum * 1.2f

                    // The three price labels show the top, middle and bottom of this symmetric
                    // range. They change only when a price data set with the expected label is
                    // present.
                    binding.topLabelPriceTextView.text = INTEGER_FORMATTER.format(axisMaximum)
                    binding.midLabelPriceTextView.text = INTEGER_FORMATTER.format(dataSet.refPrice)
                    binding.bottomLabelPriceTextView.text = INTEGER_FORMATTER.format(axisMinimum)
                }
            }

            xAxis.apply {
                // 在ViewModel接收到的新的 minX, maxX 後更新 X 軸刻度範圍
                this.axisMinimum = viewState.minX
                // The min and max are set before setHourLimitLine runs, because that helper reads
                // axis.mAxisRange, which these setters update.
                this.axisMaximum = viewState.maxX
                removeAllLimitLines()
                (data.getDataSetByLabel(PRODUCT_PRICE_DATA_LABEL, false) as? RealtimeLineDataSet)?.let { dataSet ->
                    setHourLimitLine(this, dataSet)
                }
            }

            invalidate()
        }

        // Setup Bar Chart
        binding.chartProductBarChart.apply {

            data = viewState.barData
            // 是否允許拖移更新，長壓會傳送事件過來設定可動 or 不可動
            isHighlightPerDragEnabled = viewState.isLongPressing

            // Highlight value 更新
            val highlightingState = viewState.highlightingState
            highlightingState?.let {
                // 更新 Highlight Value (for bar chart)
                highlightValue(it.x, 0, false)
            } ?: run {
                // 沒有點值則不顯示
                highlightValue(null, false)
            }

            axisLeft.apply {
                removeAllLimitLines()
                // The limit line sits at half the largest bar. With the zero spacing set up in
                // onViewCreated, that is the vertical middle of the chart.
                val maxHeight = data.yMax / 2
                val limitLine = LimitLine(maxHeight).apply {
                    // 定義好線的樣子
                    lineColor = ColorCollection.LIMIT_LINE
                    lineWidth = 1f
                }
                addLimitLine(limitLine)
                // If yMax is not a number, the previous middle label text is kept.
                if (!data.yMax.isNaN()) {
                    binding.midLabelVolumeTextView.text =
                        getFormattedVolumeLabel(data.yMax / 2, 4)
                }
            }

            xAxis.apply {
                // 在ViewModel接收到的新的 minX, maxX 後更新 X 軸刻度範圍
                this.axisMinimum = viewState.minX
                this.axisMaximum = viewState.maxX
                removeAllLimitLines()
                (data.getDataSetByLabel(PRODUCT_VOLUME_DATA_LABEL, false) as? BarDataSet)?.let { dataSet ->

                    setHourLimitLine(this, dataSet)
                    // With a start time, labels come from clock minutes counted from that time.
                    // Without one, TaiwanStockXAxisValueFormatter is used. The label count is
                    // worked out the same way in both branches.
                    if (viewState.startTime != null) {
                        setLabelCount(
                            this,
                            dataSet
                        )
                        // 以起始時間推算，只在整點顯示小時標籤
                        valueFormatter = object : ValueFormatter() {
                            override fun getFormattedValue(value: Float): String {

                                val calendar = Calendar.getInstance(Const.DEFAULT_LOCALE).apply {
                                    this.timeInMillis = viewState.startTime!!
                                }
                                // Each x value is a count of minutes after startTime. For example,
                                // with a start of 09:00, x=60 gives 10:00 and the label "10", and
                                // x=30 gives 09:30 and an empty label.
                                calendar.add(Calendar.MINUTE, value.toInt())
                                return if (calendar[Calendar.MINUTE] == 0) {
                                    calendar[Calendar.HOUR_OF_DAY].toString()
                                } else {
                                    ""
                                }
                            }
                        }
                    } else {
                        setLabelCount(
                            this,
                            dataSet
                        )
                        valueFormatter = TaiwanStockXAxisValueFormatter()
                    }
                }
            }

            invalidate()
        }
    }

    private fun handlePriceReveal(commKey: String) {
        // binarySearch only gives a correct answer when priceHiddenIndustries is sorted in natural
        // order. A negative result means commKey is not in the list, so its price is shown.
        val isRevealed =
            priceHiddenIndustries.binarySearch(commKey) < 0
        // The "no quote" text is visible exactly when commKey is in the hidden list.
        binding.priceNotRevealTextView.visibility = when (!isRevealed) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    // 依點值位置將報價資訊區塊靠到圖表的左側或中間
    private fun updatePricingLayoutPosition(viewState: ProductChartViewState) {
        binding.pricingContainerLinearLayout.visibility =
            if (viewState.highlightingState == null) View.GONE else View.VISIBLE

        // 更新 layout 位置
        if (viewState.highlightingState != null) {
            // halfX is half of the x span and is compared directly with the highlighted x. For
            // example, with minX 0 and maxX 270, halfX is 135.
            val halfX = (viewState.maxX - viewState.minX) / 2
            binding.containerProductChartConstraintLayout.updateConstraintSet(false) {
                // A point in the right half moves the box to the chart's start guideline, and a
                // point in the left half moves it to the half-width guideline, so the box sits in
                // the half away from the point.
                if (viewState.highlightingState!!.x > halfX) {
                    connect(
                        binding.pricingContainerLinearLayout.id,
                        ConstraintSet.START,
                        binding.chartStartGuideline.id,
                        ConstraintSet.START
                    )
                } else {
                    connect(
                        binding.pricingContainerLinearLayout.id,
                        ConstraintSet.START,
                        binding.halfWidthChartGuideline.id,
                        ConstraintSet.START
                    )
                }
            }
        }
    }

    private fun updatePricingLayoutContent(highlightingState: ProductChartViewState.HighlightingState) {
        val date = Date().apply {
            time = highlightingState.timeMs
        }
        val timeText = "時：${HHmm_COLON_FORMATTER.format(date)}"
        val priceText = "價：${DECIMAL_FORMATTER_HUNDREDTHS.format(highlightingState.price)}"
        val volumeText = "量：${getFormattedVolume(highlightingState.volume)}"
        // 計算漲跌顯示內容
        val referPrice = highlightingState.referencePrice
        // Change is measured against the reference price. For example, a price of 105 against a
        // reference of 100 gives +5 and 5 percent. The sign of the change also sets the text color
        // and the arrow icon.
        val changedPrice = highlightingState.price - referPrice
        val changedPercent = changedPrice / referPrice * 100
        val charges = "${
            DECIMAL_FORMATTER_HUNDREDTHS.format(changedPrice)}(${DECIMAL_FORMATTER_HUNDREDTHS_PERCENTAGE.format(changedPercent)})"
        // 計算字體的顏色
        val textColor = StockUtils.getRelativePriceColor(changedPrice)
        val iconRes =
            StockUtils.getCustomGroupPriceChangedSignDrawableResource(changedPrice)

        // 更新view
        binding.timePricingTextView.text = timeText
        binding.pricePricingTextView.text = priceText
        binding.volumePricingTextView.text = volumeText
        binding.priceChangedPricingTextView.text = charges
        // The arrow drawable goes in the start slot only, and the other slots get 0 so they stay
        // empty.
        binding.priceChangedPricingTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            iconRes,
            0,
            0,
            0
        )
        binding.priceChangedPricingTextView.setTextColor(textColor)
    }

    // 將成交量格式化並配合大數字單位 (EX: 105510000 => 1.05億)
    private fun getFormattedVolume(number: Long): String {
        // The unit index is the decimal exponent divided by 4. Exponents 0 to 3 get no unit, 4 to
        // 7 get 萬, 8 to 11 get 億, and 12 to 15 get 兆.
        val extensionByNumber = arrayOf<String>("", "萬", "億", "兆")
        val format = DecimalFormat("####E00").format(number)
        // The last two characters of the formatted text are read as the two exponent digits. For
        // example, "1.0551E08" gives 0 and 8, so count is 8.
        val one = Character.getNumericValue(format[format.length - 1])
        val two = Character.getNumericValue(format[format.length - 2])
        val count = "$two$one".toInt()
        // 將指數以外的數字區塊切出來 "1.0551E08" => "1.0551"
        var formattedNumber = format.substring(0, format.length - 3)
        // Trailing characters are cut until at most 4 remain and the text does not end in a bare
        // decimal point. For example, "1.0551" becomes "1.05", and a text like "12." would lose
        // its dot.
        while (formattedNumber.count() > 4 || "[0-9]+\\.".toRegex().matches(formattedNumber)) {
            formattedNumber = formattedNumber.substring(0, formattedNumber.length - 1)
        }
        var extension = ""
        // The unit index is checked against the array bounds, so exponents of 16 or more get no
        // unit.
        if (count / 4 in 0..extensionByNumber.lastIndex) {
            extension = extensionByNumber[count / 4]
        }
        return "$formattedNumber$extension"
    }

    // 設定label數量
    private fun <T : Entry> setLabelCount(axis: XAxis, dataSet: DataSet<T>) {
        // The label count is chosen so that forced, evenly spaced labels fall on whole hours. The
        // step is the largest common divisor of the minutes left before the first hour mark and
        // the minutes left after the last one.
        val labelCount = run {
            val firstValue = dataSet.values
                ?.takeIf { list ->
                    list.isNotEmpty()
                }?.first()?.data
            // Times come only from entries whose data is an EntryExtraProvider. An empty or null
            // value list, or other data, gives a count of 0.
            if (firstValue is EntryExtraProvider) {
                val firstDate = Calendar.getInstance().apply {
                    timeInMillis = firstValue.timeInMilliseconds
                }
                // An entry exactly on the hour gives 60, not 0, so both inputs to gcd are between
                // 1 and 60 and the divisor is never zero.
                val minuteUntilHour = 60 - firstDate[Calendar.MINUTE]
                val lastDate = Calendar.getInstance().apply {
                    timeInMillis = firstValue.timeInMilliseconds
                    add(Calendar.MINUTE, axis.mAxisRange.toInt())
                }
                val minuteAfterHour = 60 - lastDate[Calendar.MINUTE]

                // For example, a first entry at 09:00 gives 60, and a range of 270 minutes ends at
                // 13:30, which gives 30. gcd(60, 30) is 30, so the count is 270 / 30 + 1 = 10
                // labels, placed every 30 minutes.
                val min = gcd(
                    minuteUntilHour,
                    minuteAfterHour
                )
                (axis.mAxisRange / min).toInt() + 1
            } else {
                0
            }
        }

        // The second argument forces the library to use exactly this count, evenly spaced from
        // axis minimum to maximum, so the labels land on the minute offsets the formatter expects.
        axis.setLabelCount(labelCount, true)
    }

    // (Greatest common divisor)取最大公因數，用於計算標籤數量
    private fun gcd(m: Int, n: Int): Int {
        // This is Euclid's algorithm. For example, gcd(60, 30) calls gcd(30, 0), which returns 30.
        return if (n == 0) {
            m
        } else {
            gcd(n, m % n)
        }
    }

    // 將數值配合大數字單位
    private fun getFormattedVolumeLabel(number: Float, numberCount: Int): String {
        // This works the same way as getFormattedVolume, but the mantissa keeps up to numberCount
        // characters, and the unit goes on a second line in parentheses, for the narrow axis
        // label.
        val extensionByNumber = arrayOf<String>("", "\n(萬)", "\n(億)", "\n(兆)")
        val format = DecimalFormat("####E00").format(number)
        val one = Character.getNumericValue(format[format.length - 1])
        val two = Character.getNumericValue(format[format.length - 2])
        val count = "$two$one".toInt()
        // 將指數以外的數字區塊切出來 "1.0551E08" => "1.0551"
        var formattedNumber = format.substring(0, format.length - 3)
        // For example, with numberCount 4, a mantissa of "2.5" is kept as is, and a mantissa of
        // "12.34" is cut to "12.3".
        while (formattedNumber.count() > numberCount || "[0-9]+\\.".toRegex().matches(formattedNumber)) {
            formattedNumber = formattedNumber.substring(0, formattedNumber.length - 1)
        }
        var extension = ""
        if (count / 4 in 0..extensionByNumber.lastIndex) {
            extension = extensionByNumber[count / 4]
        }
        return "$formattedNumber$extension"
    }

    // 在X軸上每個整點加入一條線
    private fun <T : Entry> setHourLimitLine(axis: XAxis, dataSet: DataSet<T>) {
        // This stays null unless the first entry's data gives a time. In that case no hour lines
        // are added, and the lines already on the axis were removed by the caller.
        var firstMinuteUntilHour: Int? = null
        run {
            val firstValue = dataSet.values
                ?.takeIf { list ->
                    list.isNotEmpty()
                }?.first()?.data
            if (firstValue is EntryExtraProvider) {
                val firstDate = Calendar.getInstance().apply {
                    timeInMillis = firstValue.timeInMilliseconds
                }
                // This is the x offset of the first whole hour after the first entry. It assumes x
                // counts minutes from that entry.
                firstMinuteUntilHour = 60 - firstDate[Calendar.MINUTE]
            }
        }
        if (firstMinuteUntilHour != null) {
            // 首先加入第一個小時的線，之後每60分鐘一條
            var minute = firstMinuteUntilHour!!
            // Lines are added every 60 minutes strictly inside the axis range. For example, a
            // start at 09:00 with a range of 270 gives lines at 60, 120, 180 and 240, which is
            // 10:00 to 13:00.
            while (minute < axis.mAxisRange) {
                // 繪製實線
                val limitLine = LimitLine(minute.toFloat()).apply {
                    // 定義好線的樣子
                    lineColor = ColorCollection.LIMIT_LINE
                    lineWidth = 1f
                }
                axis.addLimitLine(limitLine)
                minute += 60
            }
        }
    }
}
