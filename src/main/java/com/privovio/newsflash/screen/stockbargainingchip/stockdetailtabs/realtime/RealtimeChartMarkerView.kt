/*
 * Shows a touched chart point's price, change, average, volume and time in a marker drawn over the
 * chart. The chart calls refreshContent with the touched entry, and then positions the marker
 * through getOffsetForDrawingAtPoint. refreshContent takes its values from a PricingInfo payload,
 * from a bar's height, or from a plain line entry compared with the price given to setRefPrice,
 * and always writes the time from the x value. The offset puts the marker on the half of the chart
 * opposite the touch and clamps it inside the chart. setStockCategory and setRefPrice should be
 * called before touches, because price formatting and the line-chart fallback depend on them.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.LayoutRealtimeMarkerViewBinding
import com.privovio.newsflash.extension.getNstCalendar
import com.privovio.newsflash.module.DECIMAL_FORMATTER_HUNDREDTHS_PERCENTAGE
import com.privovio.newsflash.module.INTEGER_FORMATTER
import com.privovio.newsflash.module.StockUtils
import com.privovio.newsflash.module.newsflash.ColorCollection
import com.privovio.newsflash.module.usecase.stockproperty.formatPrice
import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import com.privovio.newsflash.variable.Const
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlin.math.abs

/**
 * A [MarkerView] specifically designed for stock and derivatives market.
 * The content consists of **price, average price, volume, price change and time**.
 *
 * `refreshContent` reads the pricing values from [Entry.data] when it implements
 * [RealtimeChartMarkerView.PricingInfo].
 */
@SuppressLint("ViewConstructor")
class RealtimeChartMarkerView(
    context: Context
) : MarkerView(context, R.layout.layout_realtime_marker_view) {

    /**
     * A helper interface to provide pricing related value.
     */
    interface PricingInfo {
        /**
         * Trade unit of values in **Volume Chart**
         * @property quantifier 單位
         */
        enum class TradeUnit(val quantifier: String) {
            OddLot("股"), RoundLot("張")
        }

        val closePrice: Double
        val priceChanged: Double
        val priceChangedPercentage: Double
        val averagePrice: Double
        val volume: Long
        val tradeUnit: TradeUnit
    }

    /**
     * These accessors read through binding on every access; binding is initialized further down
     * the class body, so no initializer running before it may use them.
     */
    private val mPriceTextView: TextView
        get() = binding.markerPrice
    private val mVolumeTextView: TextView
        get() = binding.markerVolume
    private val mAverageTextView: TextView
        get() = binding.markerAverage
    private val mChangeTextView: TextView
        get() = binding.markerChange
    private val mTimeTextView: TextView
        get() = binding.markerTime
    /**
     * Reference for the plain line-chart branch of refreshContent; 0 disables that branch, which
     * also avoids dividing by zero.
     */
    private var mReferencePrice = 0f
    /**
     * Selects the price formatting used by setPriceText and setAveragePrice; STOCK until
     * setStockCategory is called.
     */
    private var stockCategory: StockCategory = StockCategory.STOCK

    /**
     * Binds to the root inflated by the MarkerView constructor; the !! throws during construction
     * if that id is absent from the layout.
     */
    private val binding: LayoutRealtimeMarkerViewBinding = LayoutRealtimeMarkerViewBinding.bind(
        findViewById<View>(R.id.marker_root_constraintLayout)!!
    )

    /**
     * A single offset reused on every draw; when chartView is null the previous x and y are kept
     * and only clamped at the left and top.
     */
    private val mOffset = MPPointF()
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val chart = chartView
        val markerWidth = width.toFloat()
        val markerHeight = height.toFloat()
        if (chart != null) {
            // Usable width excludes the extra left and right offsets and is truncated to whole
            // pixels; the middle is shifted by the left offset.
            val chartWidth = ((chart.width - chart.extraLeftOffset - chart.extraRightOffset).toInt()).toFloat()
            val chartMiddleX = ((chartWidth / 2f + chart.extraLeftOffset).toInt()).toFloat()
            // Place the marker on the half of the chart opposite to the touched point
            if (posX < chartMiddleX) {
                // Example with width 1000 and no extra offsets, middle 500: a touch at x 100 gives
                // 500 + 50 - 100 = 450, so the marker's left edge sits at 550.
                mOffset.x = chartMiddleX + chartWidth * 0.05f - posX
            } else {
                // A touch at x 800 gives 500 - 410 - 800 = -710, so the left edge lands at 90,
                // which is 41% of the width left of the middle.
                mOffset.x = chartMiddleX - chartWidth * 0.41f - posX
            }
            // Puts the marker's top edge at the chart's vertical middle whatever the touch height;
            // the integer division truncates odd heights.
            mOffset.y = (chart.height / 2 - posY).toFloat()
        }
        // Keeps the left edge at or right of 0 and the right edge at or left of the chart width;
        // the right-side check needs the chart.
        if (mOffset.x + posX < 0) {
            mOffset.x = -posX
        } else if (chart != null && posX + markerWidth + mOffset.x > chart.width) {
            mOffset.x = chart.width - posX - markerWidth
        }
        if (mOffset.y + posY < 0) {
            mOffset.y = -posY
        } else if (chart != null && posY + markerHeight + mOffset.y > chart.height) {
            mOffset.y = chart.height - posY - markerHeight
        }
        return mOffset
    }

    override fun refreshContent(e: Entry?, highlight: Highlight) {
        // A PricingInfo payload wins even on bar entries and fills price, change, average and
        // volume in one pass.
        if (e?.data is PricingInfo) {
            (e.data as PricingInfo).run {
                setPriceText(
                    closePrice.toFloat(),
                    priceChanged.toFloat(),
                    priceChangedPercentage.toFloat()
                )
                setAveragePrice(averagePrice.toFloat())
                setVolumeText(volume, tradeUnit)
            }
        } else if (e is BarEntry) {
            // Bars supply only volume, read from y, and always shown in RoundLot units.
            setVolumeText(e.y.toLong(), PricingInfo.TradeUnit.RoundLot)
        } else if (e != null && mReferencePrice != 0f) { // only `Entry` in line chart
            val currentPrice = e.y
            val priceChange = currentPrice - mReferencePrice
            // Example: reference 100 and y 102 give a change of 2 and a percentage of 2; with a 0
            // reference the previous price text stays.
            setPriceText(currentPrice, priceChange, priceChange / mReferencePrice * 100)
        }
        // Without an entry, the time comes from the highlight's x.
        setTimeText((e?.x ?: highlight.x).toInt())
        // Called last because MarkerView's own refreshContent measures and lays out the view, so
        // the size used for positioning reflects the new texts.
        super.refreshContent(e, highlight)
    }

    fun setRefPrice(refPrice: Float) {
        mReferencePrice = refPrice
    }

    /**
     * The average line's entry is supplied separately from refreshContent. Null hides the average
     * text, and a NaN y hides it through setAveragePrice.
     */
    fun refreshAveragePrice(averagePriceEntry: Entry?) {
        if (averagePriceEntry != null) {
            setAveragePrice(averagePriceEntry.y)
        } else {
            mAverageTextView.visibility = GONE
        }
    }

    fun setStockCategory(category: StockCategory){
        this.stockCategory = category
    }

    private fun setPriceText(
        price: Float,
        priceChange: Float,
        priceChangedPercentage: Float
    ) {
        mPriceTextView.text = "價：${stockCategory.formatPrice(price)}"
        // Any change smaller than 0.001 in magnitude counts as unchanged and shows no arrow and
        // white text.
        if (priceChange == 0f || abs(priceChange) < 0.001) {
            mChangeTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            mChangeTextView.setTextColor(Color.WHITE)
        } else {
            if (priceChange > 0) {
                mChangeTextView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_triangle_rise,
                    0,
                    0,
                    0
                )
                mChangeTextView.setTextColor(ColorCollection.PRICE_GO_UP)
            } else {
                mChangeTextView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_triangle_down,
                    0,
                    0,
                    0
                )
                mChangeTextView.setTextColor(ColorCollection.PRICE_GO_DOWN)
            }
        }
        // The percentage must already be scaled by 100, as in the line-chart branch.
        mChangeTextView.text =
            StockUtils.formatPriceChanged(price.toDouble(), priceChange.toDouble()) + " (${DECIMAL_FORMATTER_HUNDREDTHS_PERCENTAGE.format(priceChangedPercentage)})"
    }

    /**
     * The x index counts minutes from 9:00.
     */
    private fun setTimeText(xIndex: Int) {
        // Anchors at 9:00 on the calendar from getNstCalendar and adds xIndex minutes: 90 gives
        // 10:30, and 285 gives 13:45.
        val referenceTime = getNstCalendar().apply {
            set(Calendar.HOUR_OF_DAY, 9)
            set(Calendar.MINUTE, 0)
        }
        referenceTime.add(Calendar.MINUTE, xIndex)
        val hours = referenceTime.get(Calendar.HOUR_OF_DAY)
        val minutes = referenceTime.get(Calendar.MINUTE)
        // The shared formatter takes the calendar's time zone so that the printed hour matches the
        // one set on the calendar.
        mTimeFormat.timeZone = referenceTime.timeZone
        mTimeTextView.text = "時：${mTimeFormat.format(referenceTime.time)}"
    }

    private fun setVolumeText(volume: Long, tradeUnit: PricingInfo.TradeUnit) {
        mVolumeTextView.text = "量：${INTEGER_FORMATTER.format(volume)}${tradeUnit.quantifier}"
    }

    private fun setAveragePrice(averagePrice: Float) {
        // NaN marks a missing average; the text is then hidden and its previous content left as it
        // was.
        val visibility = !averagePrice.isNaN()
        mAverageTextView.visibility = if (visibility) View.VISIBLE else View.GONE
        if (visibility) {
            mAverageTextView.text = "均：${stockCategory.formatPrice(averagePrice)}"
        }
    }

    companion object {
        /**
         * One formatter is shared by every marker instance and created on first use; setTimeText
         * resets its time zone on each call.
         */
        private val mTimeFormat: SimpleDateFormat by lazy {
            SimpleDateFormat("H:mm", Const.DEFAULT_LOCALE)
        }
    }
}
