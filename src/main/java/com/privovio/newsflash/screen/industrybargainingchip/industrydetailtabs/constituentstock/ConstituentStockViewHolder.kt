/*
 * Binds one constituent-stock record to a RecyclerView row, turning its price, change, revenue and
 * post-revenue gain into formatted text, colors and triangle icons. Click wiring happens once in
 * init: header cells forward their clicks to the row root, and the root calls whatever position
 * callback the latest bindTo stored. bindTo runs on every bind. Most cells set both the shown and
 * the hidden or neutral state, so a recycled row does not keep an earlier stock's styling.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.constituentstock

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemConstituentStockBinding
import com.privovio.newsflash.extension.getCompatColor
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.extension.toRateNumberFormat
import com.privovio.newsflash.extension.toFormatStockPrice
import com.privovio.newsflash.extension.getSignColor
import com.privovio.newsflash.extension.getHighestInMonthSignColor
import com.privovio.newsflash.extension.getMonthlyRevenueYoySignColor
import com.privovio.newsflash.module.StockUtils
import com.privovio.newsflash.module.charts.getColor
import com.privovio.newsflash.module.glide.displayStockTag
import com.privovio.newsflash.utils.playAlphaAnimation

/**
 * 一檔成分股 row
 */
class ConstituentStockViewHolder(
    itemView: View
) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * The binding is created once over the inflated item view and reused on every rebind.
     */
    val binding = ItemConstituentStockBinding.bind(itemView)

    private val context: Context
        get() = binding.root.context

    init {
        // The callback is read when the click happens, not when the listener is attached, so a
        // click always uses the callback from the most recent bindTo. bindingAdapterPosition can
        // be RecyclerView.NO_POSITION if the holder is no longer bound.
        binding.root.setOnClickListener {
            onPositionClickListener?.invoke(bindingAdapterPosition)
        }
        // header cells forward their clicks to the row
        val childrenLinearLayout = (binding.headerHorizontalScrollView.getChildAt(0) as? ViewGroup)
        // Listeners go only on the direct children of the scroll view's first child. If that child
        // is not a ViewGroup, no header cell is wired.
        childrenLinearLayout?.let { viewGroup ->
            viewGroup.children.forEach { v ->
                v.setOnClickListener {
                    // Routing through performClick reuses the root listener above, so a header
                    // cell reports the same position as the row.
                    binding.root.performClick()
                }
            }
        }
    }

    /**
     * The init lambda reads this field only at click time, so it is initialised by then even
     * though it is declared after init.
     */
    private var onPositionClickListener: ((Int) -> Unit)? = null

    fun bindTo(
        stock: ConstituentStock,
        onPositionClickListener: ((Int) -> Unit)? = null,
        changed: Boolean = false
    ) {
        // The changed flag defaults to false and is passed to the row's flash animation.
        binding.flashView.playAlphaAnimation(changed)
        this.onPositionClickListener = onPositionClickListener

        // highlight background color
        binding.root.run {
            val color = if (stock.isHighLight) getColor(R.color.color_414141) else getColor(R.color.color_252525)
            setBackgroundColor(
                color
            )
        }

        binding.stockNameTextView.text = stock.name
        binding.stockIdTextView.text = stock.id

        // 公布前三日 => stock.quoteChangeBeforeAnnouncement
        binding.stockQuoteBeforeTextView.run {
            // The badge shows only when the change is at least 5 and its one-decimal form is not
            // "0.0". Its text is set whatever the visibility; for example, 6.27 becomes "偷漲6.27%".
            visibility =
                if (stock.quoteChangeBeforeAnnouncement >= 5 && stock.quoteChangeBeforeAnnouncement.toNumberFormat(decimalCount = 1) != "0.0") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        binding.stockQuoteBeforeTextView.text =
            "公布前三日\n偷漲${stock.quoteChangeBeforeAnnouncement.toNumberFormat(decimalCount = 2)}%"

        // price
        binding.stockPriceTextView.text = stock.price.toFormatStockPrice()
        // quote change
        binding.stockPriceQuoteChangeTextView.text =
            "${stock.priceQuoteChange.toNumberFormat(decimalCount = 1)}%"

        // stock color
        val sign = with(binding) {
            // The sign color is computed once and reused for both the price cell and the change
            // cell.
            val sign = stock.priceQuoteChange.getSignColor(context)
            // At limit up or limit down, the price turns white on a card filled with the sign
            // color. Otherwise the text takes the sign color on a transparent card, which also
            // clears any earlier limit styling.
            if (StockUtils.isPriceEqual(stock.price, stock.limitUp) || StockUtils.isPriceEqual(stock.price, stock.limitDown)) {
                stockPriceTextView.setTextColor(Color.WHITE)
                stockPriceMaterialCardView.setCardBackgroundColor(sign)
            } else {
                stockPriceTextView.setTextColor(sign)
                stockPriceMaterialCardView.setCardBackgroundColor(Color.TRANSPARENT)
            }
            sign
        }

        binding.stockPriceQuoteChangeTextView.run {

            // A zero change gets no triangle, which also clears an icon left over from a recycled
            // row.
            val drawable: Drawable? =
                if (stock.priceQuoteChange.toDouble() > 0.0) {
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_triangle_rise, null)
                } else if (stock.priceQuoteChange.toDouble() < 0.0) {
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_triangle_down, null)
                } else {
                    null
                }

            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            setTextColor(sign)
        }

        binding.highestRevenueInMonthTextView.run {
            // A null value shows "-"; its color comes from the same nullable value.
            text = "${stock.highestRevenueInMonth ?: "-"}"
            setTextColor(
                stock.highestRevenueInMonth.getHighestInMonthSignColor(
                    context
                )
            )
        }

        binding.revenueInHistoryStateMaterialButton.run {
            visibility =
                if (stock.revenueInHistoryState != ConstituentStock.RevenueInHistoryState.None) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            text = when (stock.revenueInHistoryState) {
                ConstituentStock.RevenueInHistoryState.Highest -> "史上高"
                ConstituentStock.RevenueInHistoryState.Lowest -> "史上低"
                ConstituentStock.RevenueInHistoryState.None -> ""
            }

            val backgroundColor = when (stock.revenueInHistoryState) {
                ConstituentStock.RevenueInHistoryState.Highest -> R.color.tag_rise_red
                ConstituentStock.RevenueInHistoryState.Lowest -> R.color.tag_down_green
                ConstituentStock.RevenueInHistoryState.None -> android.R.color.transparent
            }
            backgroundTintList =
                ColorStateList.valueOf(context.getCompatColor(backgroundColor))
        }

        binding.monthlyRevenueYoyTextView.run {
            text = "${stock.monthlyRevenueYoy.toNumberFormat(decimalCount = 1)}%"
            val monthlyRevenueYoySign =
                stock.monthlyRevenueYoy.toDouble().getMonthlyRevenueYoySignColor(context)
            setTextColor(monthlyRevenueYoySign)
        }

        binding.revenueProportionTextView.run {
            // This is the stock's share of industry revenue as a percent; for example, 50 / 400 *
            // 100 = 12.5 shows as "12.50%".
            val percent = (stock.totalRevenue / stock.industryTotalRevenue) * 100
            text = "${percent.toNumberFormat(decimalCount = 2)}%"
        }

        binding.quarterlyTrendImageView.run {
            displayStockTag(stock.id)
        }

        // 營收後漲幅
        binding.revenueQuoteAfterMaterialButton.run {
            // The gain is relative to the cost price; for example, a price of 60 and a cost of 50
            // give 0.2.
            val increase = stock.price / stock.costPrice - 1
            // This guard returns only from this run block. Because it is the last cell, the rest
            // of bindTo has already finished.
            if (stock.price.isNaN() || stock.costPrice.isNaN() || increase.isNaN() || stock.costPrice == 0.0) {
                text = "-"
                background = null
                setTextColor(context.getCompatColor(R.color.white))
                icon = null
                return@run
            }

            text = increase.toRateNumberFormat(decimalCount = 1)
            // text color is equal to icon color; no icon tint when unchanged
            val iconColor = when {
                increase >= 0.10 -> {
                    // 背景是鮮豔紅
                    setBackgroundResource(R.drawable.background_rounded_rectangle_60dp)
                    backgroundTintList =
                        ColorStateList.valueOf(context.getCompatColor(R.color.rise_red))
                    setTextColor(context.getCompatColor(R.color.white))
                    R.color.white
                }
                increase > 0.00 -> {
                    // 無背景，見紅
                    background = null
                    setTextColor(context.getCompatColor(R.color.rise_red))
                    R.color.rise_red
                }
                // Returning null skips the iconTint step below, and the icon is also set to null
                // for zero.
                increase == 0.0 -> {
                    // 無背景，白色字
                    background = null
                    setTextColor(context.getCompatColor(R.color.white))
                    null
                }
                increase >= -0.10 -> {
                    // 無背景，見綠
                    background = null
                    setTextColor(context.getCompatColor(R.color.down_green))
                    R.color.down_green
                }
                else -> {
                    // 背景是綠色
                    setBackgroundResource(R.drawable.background_rounded_rectangle_60dp)
                    backgroundTintList =
                        ColorStateList.valueOf(context.getCompatColor(R.color.tag_down_green))
                    setTextColor(context.getCompatColor(R.color.white))
                    R.color.white
                }
            }?.run {
                // Inside this run, this is the color resource id chosen by the branch above.
                iconTint = ColorStateList.valueOf(context.getCompatColor(this))
            }

            // The icon follows only the sign of the gain, separately from the color band, so 0.2
            // and 0.05 both get the rise triangle.
            icon = when {
                increase > 0.0 -> {
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_triangle_rise, null)
                }
                increase < 0.0 -> {
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_triangle_down, null)
                }
                else -> {
                    null
                }
            }
        }
    }
}
