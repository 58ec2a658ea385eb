/*
 * Renders one row of a revenue ranking list in a RecyclerView: stock name and id, price and quote
 * change, and a horizontally scrollable strip of revenue figures. The constructor wires clicks so
 * that the root and every direct child inside the scroll view's first child report the row
 * position. It also schedules a one-time scroll of that strip to xPosition after a short delay.
 * bindTo runs on every bind: it stores the click callback that the root handler reads later, and
 * it sets both branches of each colour, size and visibility choice, so values from an earlier bind
 * are overwritten. The changed parameter is not read.
 */
package com.privovio.newsflash.screen.main.revenueflash.revenueranking

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemRevenueRankingStockBinding
import com.privovio.newsflash.di.createExternalCoroutineScope
import com.privovio.newsflash.extension.getCompatColor
import com.privovio.newsflash.extension.getHighestInMonthSignColor
import com.privovio.newsflash.extension.getMonthlyRevenueYoySignColor
import com.privovio.newsflash.extension.getSignColor
import com.privovio.newsflash.extension.getTotalRevenueYoySignColor
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.extension.toNumberFormatNoThousandths
import com.privovio.newsflash.module.StockUtils
import com.privovio.newsflash.module.charts.getColor
import com.privovio.newsflash.screen.CustomHorizontalScrollView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RevenueRankingStockViewHolder(
    xPosition: Int,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Resolved from the binding root on each access, so it is only valid once binding is
     * initialised.
     */
    private val context: Context
        get() = binding.root.context

    val binding: ItemRevenueRankingStockBinding = ItemRevenueRankingStockBinding.bind(itemView)
    /**
     * Stays null until bindTo supplies one; while null, clicks on the row do nothing, and binding
     * with the default argument clears it again.
     */
    private var onPositionClickListener: ((position: Int) -> Unit)? = null
    /**
     * The same view as binding.headerHorizontalScrollView, exposed publicly.
     */
    val horizontalScrollView: CustomHorizontalScrollView = binding.headerHorizontalScrollView

    init {
        binding.root.setOnClickListener {
            // The position is read at click time rather than at bind time, so it reflects the
            // row's current adapter position when the click happens.
            onPositionClickListener?.invoke(bindingAdapterPosition)
        }
        // Clicks on the scrollable cells are forwarded to the whole row
        (binding.headerHorizontalScrollView.getChildAt(0) as? ViewGroup)?.children?.forEach { childView ->
            childView.setOnClickListener {
                // Calling performClick on the root runs the listener above, so a tap on any cell
                // reports the same position as a tap on the row.
                binding.root.performClick()
            }
        }

        // Apply the initial horizontal offset after the view has been laid out
        createExternalCoroutineScope().launch {
            // xPosition is captured once at construction, so later calls to bindTo never scroll
            // the strip again.
            delay(10L)
            horizontalScrollView.scrollToX(xPosition)
        }
    }

    fun bindTo(
        stock: RevenueRankingStock,
        onPositionClickListener: ((Int) -> Unit)? = null,
        changed: Boolean = false
    ) {
        // This replaces any callback from an earlier bind, so the callback always matches the
        // stock currently shown.
        this.onPositionClickListener = onPositionClickListener
        binding.run {
            stockNameTextView.text = stock.stockName
            stockIdTextView.text = stock.stockId
            // The badge appears only when the change is at least 5.0 and the one-decimal text is
            // not "0.0". For example, 7.26 shows with text ending in "7.3%", while 4.9 hides it.
            stockQuoteBeforeTextView.visibility =
                if (stock.quoteChangeBeforeAnnouncement >= 5.0 &&
                    stock.quoteChangeBeforeAnnouncement.toNumberFormat(decimalCount = 1) != "0.0") {
                    View.VISIBLE
                }
                else {
                    View.GONE
                }
            stockQuoteBeforeTextView.text = "公布前三日\n偷漲${stock.quoteChangeBeforeAnnouncement.toNumberFormat(decimalCount = 1)}%"
            // The highlight flag only switches between two colours and does not affect visibility.
            stockQuoteBeforeTextView.setTextColor(
                getColor(if (stock.isHighlightQuoteBefore) R.color.color_ffd98a else R.color.color_9a6a20)
            )
            stockPriceTextView.text = StockUtils.formatPrice(stock.price)
            val quoteChangeText = stock.priceQuoteChange.toNumberFormat(decimalCount = 2) + "%"
            stockPriceQuoteChangeTextView.text = quoteChangeText
            val color = stock.priceQuoteChange.getSignColor(context)
            // At limit up or limit down the price text turns white on a card filled with the sign
            // colour. Otherwise the text takes the sign colour and the card stays transparent.
            if (StockUtils.isPriceEqual(stock.price, stock.limitUp) ||
                StockUtils.isPriceEqual(stock.price, stock.limitDown)) {
                stockPriceTextView.setTextColor(Color.WHITE)
                stockPriceMaterialCardView.setCardBackgroundColor(color)
            }
            else {
                stockPriceTextView.setTextColor(color)
                stockPriceMaterialCardView.setCardBackgroundColor(Color.TRANSPARENT)
            }
            // This check must come after the limit check, because it overrides it: with a zero
            // change the card is cleared even when the price equals a limit.
            if (stock.priceQuoteChange == 0.0) {
                stockPriceMaterialCardView.setCardBackgroundColor(Color.TRANSPARENT)
            }
            stockPriceQuoteChangeTextView.apply {
                // A zero change yields a null drawable, which removes any arrow left from a
                // previous bind.
                val drawable = when {
                    stock.priceQuoteChange > 0 ->
                        ResourcesCompat.getDrawable(resources, R.drawable.ic_triangle_rise, null)
                    stock.priceQuoteChange < 0 ->
                        ResourcesCompat.getDrawable(resources, R.drawable.ic_triangle_down, null)
                    else -> null
                }
                setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                setTextColor(color)
            }

            monthlyRevenueYoyTextView.apply {
                // Uses the format without thousands separators and one decimal, so for example
                // 12.34 is shown as "12.3%".
                text = stock.monthlyRevenueYoy.toNumberFormatNoThousandths(decimalCount = 1) + "%"
                setTextColor(
                    stock.monthlyRevenueYoy.getMonthlyRevenueYoySignColor(context)
                )
            }

            highestRevenueInMonthTextView.apply {
                text = stock.highestRevenueInMonth.toString()
                setTextColor(
                    stock.highestRevenueInMonth.getHighestInMonthSignColor(context)
                )
            }
            // The text is smaller exactly when the record badge below is visible, and both check
            // for the values 1 and -1.
            if (stock.revenueHitsRecordHigh == -1 || stock.revenueHitsRecordHigh == 1) {
                highestRevenueInMonthTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    13.0f
                )
            }
            else {
                highestRevenueInMonthTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    16.0f
                )
            }

            revenueInHistoryStateMaterialButton.apply {
                // For any value other than 1 or -1 the button is hidden, and it also gets empty
                // text and a transparent tint, so nothing from a previous bind remains.
                visibility = if (stock.revenueHitsRecordHigh == 1 || stock.revenueHitsRecordHigh == -1) View.VISIBLE else View.GONE
                text = when(stock.revenueHitsRecordHigh) {
                    1 -> "創新高"
                    -1 -> "創新低"
                    else -> ""
                }
                backgroundTintList = ColorStateList.valueOf(
                    context.getCompatColor(
                        when(stock.revenueHitsRecordHigh) {
                            1 -> R.color.color_a52f27
                            -1 -> R.color.color_497122
                            else -> android.R.color.transparent
                        }
                    )
                )
            }

            // Revenue amounts use the two-decimal format with thousands separators, unlike the
            // one-decimal percentages.
            monthlyRevenueLastYearTextView.text = stock.monthlyRevenueLastYear.toNumberFormat(decimalCount = 2)

            accumulatedYoyTextView.apply {
                // Accumulated, seasonal, yearly and month-over-month growth all share the
                // total-revenue sign colour, while monthly YoY uses its own colour function.
                text = stock.accumulatedYoy.toNumberFormatNoThousandths(decimalCount = 1) + "%"
                setTextColor(
                    stock.accumulatedYoy.getTotalRevenueYoySignColor(context)
                )
            }

            seasonallyYoyTextView.apply {
                text = stock.seasonallyRevenueYoy.toNumberFormatNoThousandths(decimalCount = 1) + "%"
                setTextColor(
                    stock.seasonallyRevenueYoy.getTotalRevenueYoySignColor(context)
                )
            }

            yearlyYoyTextView.apply {
                text = stock.yearlyRevenueYoy.toNumberFormatNoThousandths(decimalCount = 1) + "%"
                setTextColor(
                    stock.yearlyRevenueYoy.getTotalRevenueYoySignColor(context)
                )
            }

            momTextView.apply {
                text = stock.monthlyRevenueMoM.toNumberFormatNoThousandths(decimalCount = 1) + "%"
                setTextColor(
                    stock.monthlyRevenueMoM.getTotalRevenueYoySignColor(context)
                )
            }

            monthlyRevenueTextView.text = stock.monthlyRevenue.toNumberFormat(decimalCount = 2)

            accumulatedRevenueTextView.text = stock.accumulatedRevenue.toNumberFormat(decimalCount = 2)

            seasonallyRevenueTextView.text = stock.seasonallyRevenue.toNumberFormat(decimalCount = 2)

            yearlyRevenueTextView.text = stock.yearlyRevenue.toNumberFormat(decimalCount = 2)

            monthlyRevenueGrowingTextView.apply {
                // The growing counters are shown as raw toString values and coloured with the same
                // function as highestRevenueInMonth.
                text = stock.monthlyRevenueGrowing.toString()
                setTextColor(
                    stock.monthlyRevenueGrowing.getHighestInMonthSignColor(context)
                )
            }

            monthlyRevenueYoyGrowingTextView.apply {
                text = stock.monthlyRevenueGrowingYoy.toString()
                setTextColor(
                    stock.monthlyRevenueGrowingYoy.getHighestInMonthSignColor(context)
                )
            }

            accumulatedRevenueYoyGrowingTextView.apply {
                text = stock.accumulatedMonthlyRevenueGrowingYoy.toString()
                setTextColor(
                    stock.accumulatedMonthlyRevenueGrowingYoy.getHighestInMonthSignColor(context)
                )
            }

            // The industry name is set last and is the final field written in this bind.
            industryTextView.text = stock.industryDivisionName
        }
    }
}
