/*
 * Fills one row of the list from a RevenueFlashStock2: name, id, price and its change, highest
 * monthly revenue, a history high/low badge, revenue year-over-year growth, a new-today tag, and
 * the change from cost price. The adapter calls bindTo on every full or partial bind. bindTo
 * stores the position callback that the row's single click listener, set once in init, reads when
 * the row is tapped. Holders are reused, so most branches reset the view properties that other
 * branches change, such as color, background, visibility and text size.
 */
package com.privovio.newsflash.screen.main.revenueflash.newhigh

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemRevenueNewHighStockBinding
import com.privovio.newsflash.extension.getCompatColor
import com.privovio.newsflash.extension.getHighestInMonthSignColor
import com.privovio.newsflash.extension.getMonthlyRevenueYoySignColor
import com.privovio.newsflash.extension.getSignColor
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.extension.toNumberFormatNoThousandths
import com.privovio.newsflash.extension.toRateNumberFormat
import com.privovio.newsflash.module.StockUtils
import com.privovio.newsflash.module.charts.getColor
import com.privovio.newsflash.module.newsflash.CommonMethod

class NewHighStockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val binding = ItemRevenueNewHighStockBinding.bind(itemView)

    private val context: Context get() = binding.root.context

    /**
     * This is replaced on every bindTo, so a tap reports through the callback from the latest
     * bind. While it is null, taps do nothing.
     */
    private var onPositionClickListener: ((Int) -> Unit)? = null

    init {
        binding.root.setOnClickListener {
            // The position is read when the tap happens, not captured at bind time, so it stays
            // correct after items move without a rebind.
            onPositionClickListener?.invoke(bindingAdapterPosition)
        }
    }

    fun bindTo(
        stock: RevenueFlashStock2,
        onPositionClickListener: ((Int) -> Unit)? = null,
        changed: Boolean = false
    ) {

        this.onPositionClickListener = onPositionClickListener

        // 股票名稱
        binding.stockNameTextView.text = stock.name

        // 股票代號
        binding.stockIdTextView.text = stock.id

        // 公布前三日偷漲報價
        binding.stockQuoteBeforeTextView.visibility = when {
            // The tag shows only for a pre-announcement rise of 5 or more. Its text and color
            // below are set even when it is hidden.
            stock.quoteChangeBeforeAnnouncement >= 5 && stock.quoteChangeBeforeAnnouncement.toNumberFormat(false, 1) != "0.0" -> View.VISIBLE
            else -> View.GONE
        }
        binding.stockQuoteBeforeTextView.text = "公布前三日\n偷漲${stock.quoteChangeBeforeAnnouncement.toNumberFormat(false, 1)}%"
        binding.stockQuoteBeforeTextView.setTextColor(if (stock.isHighlightQuoteBefore) getColor(R.color.color_ffd98a) else getColor(R.color.color_9a6a20))

        // 股價
        binding.stockPriceTextView.text = StockUtils.formatPrice(stock.price)

        // 股價漲跌
        binding.stockPriceQuoteChangeTextView.text = "${stock.priceQuoteChange.toNumberFormat(false, 2)}%"
        // One sign color drives the price text or card fill and the change text, so all of them
        // agree in direction.
        val signColor = stock.priceQuoteChange.getSignColor(context)
        when {
            // At limit-up or limit-down, the price is drawn white on a card filled with the sign
            // color. Otherwise the text takes the color and the card is clear.
            StockUtils.isPriceEqual(stock.price, stock.limitUp) || StockUtils.isPriceEqual(stock.price, stock.limitDown) -> {
                binding.stockPriceTextView.setTextColor(Color.WHITE)
                binding.stockPriceMaterialCardView.setCardBackgroundColor(signColor)
            }
            else -> {
                binding.stockPriceTextView.setTextColor(signColor)
                binding.stockPriceMaterialCardView.setCardBackgroundColor(Color.TRANSPARENT)
            }
        }
        // This runs after the branch above, so a zero change clears the card even when the price
        // equals a limit.
        if (stock.priceQuoteChange == 0.0) {
            binding.stockPriceMaterialCardView.setCardBackgroundColor(Color.TRANSPARENT)
        }
        binding.stockPriceQuoteChangeTextView.setCompoundDrawablesWithIntrinsicBounds(
            when {
                // A rise gets an up triangle and a fall a down triangle. A zero change gets no
                // icon, which also clears the icon left by a previous stock.
                stock.priceQuoteChange > 0 -> ResourcesCompat.getDrawable(binding.stockPriceQuoteChangeTextView.resources, R.drawable.ic_triangle_rise, null)
                stock.priceQuoteChange < 0 -> ResourcesCompat.getDrawable(binding.stockPriceQuoteChangeTextView.resources, R.drawable.ic_triangle_down, null)
                else -> null
            }, null, null, null
        )
        binding.stockPriceQuoteChangeTextView.setTextColor(signColor)

        // 近一月最高營收
        binding.highestRevenueInMonthTextView.text = (stock.highestRevenueInMonth ?: "-").toString()
        val highestInMonthSignColor = stock.highestRevenueInMonth.getHighestInMonthSignColor(binding.highestRevenueInMonthTextView.context)
        binding.highestRevenueInMonthTextView.setTextColor(highestInMonthSignColor)

        // 歷史營收
        when (stock.revenueInHistoryState) {
            // History high or low rows use 13sp text and other rows use 16sp. Both sizes are set
            // explicitly so a reused holder does not keep the old size.
            RevenueFlashStock2.RevenueInHistoryState.Highest, RevenueFlashStock2.RevenueInHistoryState.Lowest -> {
                binding.highestRevenueInMonthTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
            }
            else -> {
                binding.highestRevenueInMonthTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            }
        }
        // The badge is hidden only for None. Its text and tint are still set below, and for other
        // states they fall back to empty text and transparent.
        binding.revenueInHistoryStateMaterialButton.visibility = if (stock.revenueInHistoryState == RevenueFlashStock2.RevenueInHistoryState.None) {
            View.GONE
        } else View.VISIBLE
        binding.revenueInHistoryStateMaterialButton.text = when (stock.revenueInHistoryState) {
            RevenueFlashStock2.RevenueInHistoryState.Highest -> {
                "創新高"
            }
            RevenueFlashStock2.RevenueInHistoryState.Lowest -> {
                "創新低"
            }
            else -> {
                ""
            }
        }
        binding.revenueInHistoryStateMaterialButton.backgroundTintList = ColorStateList.valueOf(
            binding.revenueInHistoryStateMaterialButton.context.getCompatColor(
                when (stock.revenueInHistoryState) {
                    RevenueFlashStock2.RevenueInHistoryState.Highest -> R.color.color_a52f27
                    RevenueFlashStock2.RevenueInHistoryState.Lowest -> R.color.color_497122
                    else -> android.R.color.transparent
                }
            )
        )

        // 營收年增率
        binding.monthlyRevenueYoyTextView.text = "${stock.monthlyRevenueYoy.toNumberFormatNoThousandths(false, 1)}%"
        val monthlyRevenueYoySignColor = stock.monthlyRevenueYoy.getMonthlyRevenueYoySignColor(binding.monthlyRevenueYoyTextView.context)
        binding.monthlyRevenueYoyTextView.setTextColor(monthlyRevenueYoySignColor)

        // 新增事件標籤
        binding.newRevenueTextView.visibility = if (stock.signalDate.timeInMillis >= CommonMethod.todayStartCalendar.timeInMillis) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // 新出爐支撐色塊
        binding.supportView.visibility = if (stock.signalDate.timeInMillis >= CommonMethod.todayStartCalendar.timeInMillis) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // 營收公告後
        binding.revenueQuoteAfterMaterialButton.apply {
            // This is the relative change from cost price to current price. For example, a price
            // of 110 with a cost of 100 gives 0.1, ten percent. The suffix removal strips a
            // trailing percent sign from the formatted rate.
            val after = stock.price / stock.costPrice - 1
            // A zero cost divides to Infinity, or to NaN when the price is also zero. Both cases
            // are caught here and shown as a white dash with no background or icon.
            if (stock.price.isNaN() || stock.costPrice.isNaN() || after.isNaN() || stock.costPrice == 0.0) {
                text = "-"
                background = null
                setTextColor(context.getCompatColor(R.color.white))
                icon = null
            } else {
                text = after.toRateNumberFormat(false, 1).removeSuffix("%")
                // The bands run from the top down: 0.1 and up gets a filled red pill with white
                // text; above 0 gets red text; exactly 0 gets white text; down to -0.1 gets green
                // text; below -0.1 gets a filled green pill. For example, 0.05 lands in the
                // red-text band and -0.2 in the green pill.
                when {
                    after >= 0.1 -> {
                        setBackgroundResource(R.drawable.background_rounded_rectangle_60dp)
                        backgroundTintList = ColorStateList.valueOf(context.getCompatColor(R.color.rise_red))
                        setTextColor(context.getCompatColor(R.color.white))
                        iconTint = ColorStateList.valueOf(context.getCompatColor(R.color.white))
                    }
                    after > 0 -> {
                        // Clearing the background removes any pill left on a reused holder from an
                        // earlier stock in a filled band.
                        background = null
                        setTextColor(context.getCompatColor(R.color.rise_red))
                        iconTint = ColorStateList.valueOf(context.getCompatColor(R.color.rise_red))
                    }
                    after == 0.0 -> {
                        background = null
                        setTextColor(context.getCompatColor(R.color.white))
                    }
                    after >= -0.1 -> {
                        background = null
                        setTextColor(context.getCompatColor(R.color.down_green))
                        iconTint = ColorStateList.valueOf(context.getCompatColor(R.color.down_green))
                    }
                    else -> {
                        setBackgroundResource(R.drawable.background_rounded_rectangle_60dp)
                        backgroundTintList = ColorStateList.valueOf(context.getCompatColor(R.color.tag_down_green))
                        setTextColor(context.getCompatColor(R.color.white))
                        iconTint = ColorStateList.valueOf(context.getCompatColor(R.color.white))
                    }
                }
                // The arrow follows only the sign of the change, so a 0.01 rise and a 0.5 rise get
                // the same icon, and exactly 0 clears it.
                icon = when {
                    after > 0 -> ResourcesCompat.getDrawable(resources, R.drawable.ic_triangle_rise, null)
                    after < 0 -> ResourcesCompat.getDrawable(resources, R.drawable.ic_triangle_down, null)
                    else -> null
                }
            }
        }
    }
}
