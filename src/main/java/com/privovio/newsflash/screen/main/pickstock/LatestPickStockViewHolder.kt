/*
 * Binds one LatestPickStock row in a RecyclerView: name and id, current price and change, the
 * return since cost price, monthly revenue figures, a history high or low tag and the release
 * date. The init block runs once per holder. It wires the root click and makes each header cell
 * trigger that root click, so every tap reaches one listener. bindTo runs on each bind and
 * replaces the stored listener, so a click uses whichever listener was bound last. Most views are
 * set again on every call, so a recycled row drops the previous stock's values.
 */
package com.privovio.newsflash.screen.main.pickstock

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemLatestPickStockStockBinding
import com.privovio.newsflash.extension.getCompatColor
import com.privovio.newsflash.extension.getHighestInMonthSignColor
import com.privovio.newsflash.extension.getMonthlyRevenueYoySignColor
import com.privovio.newsflash.extension.getSignColor
import com.privovio.newsflash.extension.toMMdd
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.extension.toRateNumberFormat
import com.privovio.newsflash.module.StockUtils
import com.privovio.newsflash.module.charts.getColor
import com.privovio.newsflash.module.glide.displayStockTag
import com.privovio.newsflash.utils.playAlphaAnimation

class LatestPickStockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding: ItemLatestPickStockStockBinding =
        ItemLatestPickStockStockBinding.bind(itemView)

    /**
     * Replaced by bindTo on each bind; while null, taps on the row do nothing.
     */
    private var onPositionClickListener: ((position: Int) -> Unit)? = null

    private val context: Context
        get() = binding.root.context

    init {
        binding.root.setOnClickListener {
            // The position is read when the click happens rather than at bind time, so it follows
            // later moves in the adapter; it is RecyclerView.NO_POSITION while the holder is not
            // bound to a position.
            onPositionClickListener?.invoke(
                bindingAdapterPosition
            )
        }
        // Clicks on the header cells are forwarded to the whole item
        binding.headerHorizontalScrollView.getChildAt(0).let {
            // Only the direct children of the scroll view's first child are wired; if that child
            // is not a ViewGroup, no header cell gets a listener.
            if (it is ViewGroup) {
                it.children.forEach { view ->
                    view.setOnClickListener {
                        binding.root.performClick()
                    }
                }
            }
        }
    }

    fun bindTo(
        stock: LatestPickStock,
        onPositionClickListener: ((position: Int) -> Unit)? = null,
        changed : Boolean = false
    ) {
        // The changed flag goes straight to playAlphaAnimation on flashView before any text is
        // replaced.
        binding.flashView.playAlphaAnimation(changed)

        this@LatestPickStockViewHolder.onPositionClickListener = onPositionClickListener
        binding.newRevenueTextView.visibility = if (stock.isNew) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // supportView shares newRevenueTextView's rule: both are shown only when isNew is true.
        binding.supportView.visibility = if (stock.isNew) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.stockNameTextView.text = stock.name
        binding.stockIdTextView.text = stock.id
        // Shown only when the change is at least 5.0 and its one-decimal text is not "0.0"; for
        // example 7.34 gives "7.3" and is shown, while 4.9 is hidden.
        binding.stockQuoteBeforeTextView.visibility =
            if (stock.quoteChangeBeforeAnnouncement >= 5.0 && stock.quoteChangeBeforeAnnouncement.toNumberFormat(
                    decimalCount = 1
                ) != "0.0"
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // The text is set even when the label is hidden, so it stays current if visibility
        // changes.
        binding.stockQuoteBeforeTextView.text =
            "公布前三日\n偷漲" + stock.quoteChangeBeforeAnnouncement.toNumberFormat(decimalCount = 1) + "%"

        // isHighlightQuoteBefore picks one of two fixed color resources.
        binding.stockQuoteBeforeTextView.setTextColor(
            getColor(
                if (stock.isHighlightQuoteBefore) {
                    R.color.color_ffd98a
                } else {
                    R.color.color_9a6a20
                }
            )
        )
        binding.stockPriceTextView.text = StockUtils.formatPrice(stock.price)
        binding.stockPriceQuoteChangeTextView.text =
            stock.priceQuoteChange.toNumberFormat(decimalCount = 2) + "%"
        binding.stockPriceTextView.setTextColor(stock.priceQuoteChange.getSignColor(context))
        // Reset to transparent on each bind so no earlier card color stays.
        binding.stockPriceMaterialCardView.setCardBackgroundColor(Color.TRANSPARENT)
        // The arrow goes in the start slot: rise triangle for a positive change, down triangle for
        // a negative one, none at exactly zero.
        binding.stockPriceQuoteChangeTextView.setCompoundDrawablesWithIntrinsicBounds(
            when {
                stock.priceQuoteChange > 0 -> ResourcesCompat.getDrawable(
                    binding.stockPriceQuoteChangeTextView.resources,
                    R.drawable.ic_triangle_rise,
                    null
                )
                stock.priceQuoteChange < 0 -> ResourcesCompat.getDrawable(
                    binding.stockPriceQuoteChangeTextView.resources,
                    R.drawable.ic_triangle_down,
                    null
                )
                else -> {
                    null
                }
            },
            null,
            null,
            null
        )
        binding.stockPriceQuoteChangeTextView.setTextColor(stock.priceQuoteChange.getSignColor(context))

        // quote is the fractional return on cost: price 110 and cost 100 give 110 / 100 - 1 = 0.1.
        // A null cost divides by 0.0 and gives Infinity or NaN, which the next check rejects.
        val quote = (stock.price / (stock.costPrice ?: 0.0)) - 1
        binding.revenueQuoteAfterMaterialButton.apply {
            // The return is shown only for a non-null, non-NaN, non-zero cost and a non-NaN price
            // and quote.
            if (stock.costPrice != null && !stock.price.isNaN() && !stock.costPrice.isNaN() && !quote.isNaN() && stock.costPrice != 0.0) {
                text = quote.toRateNumberFormat(decimalCount = 1).removeSuffix("%")
                // Five bands: 0.1 or more gets a filled red pill with white text and icon; above 0
                // and below 0.1, red text without background; exactly 0, white text; down to -0.1,
                // green text; below -0.1, a filled green pill. For example, 0.05 takes the second
                // band and -0.25 the last.
                if (quote >= 0.1) {
                    setBackgroundResource(R.drawable.background_rounded_rectangle_60dp)
                    backgroundTintList =
                        ColorStateList.valueOf(context.getCompatColor(R.color.rise_red))
                    setTextColor(context.getCompatColor(R.color.white))
                    iconTint = ColorStateList.valueOf(context.getCompatColor(R.color.white))
                } else if (quote > 0f && quote < 0.1) {
                    background = null
                    setTextColor(context.getCompatColor(R.color.rise_red))
                    iconTint = ColorStateList.valueOf(context.getCompatColor(R.color.rise_red))
                } else if (quote == 0.0) {
                    background = null
                    setTextColor(context.getCompatColor(R.color.white))
                } else if (quote <= 0f && quote >= -0.1) {
                    background = null
                    setTextColor(context.getCompatColor(R.color.down_green))
                    iconTint = ColorStateList.valueOf(context.getCompatColor(R.color.down_green))
                } else {
                    setBackgroundResource(R.drawable.background_rounded_rectangle_60dp)
                    backgroundTintList =
                        ColorStateList.valueOf(context.getCompatColor(R.color.tag_down_green))
                    setTextColor(context.getCompatColor(R.color.white))
                    iconTint = ColorStateList.valueOf(context.getCompatColor(R.color.white))
                }
                // The icon depends only on the sign of quote, not on its band.
                icon = when {
                    quote > 0 -> ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_triangle_rise,
                        null
                    )
                    quote < 0 -> ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_triangle_down,
                        null
                    )
                    else -> {
                        null
                    }
                }
            } else {
                // With no valid cost the button shows "-" with no background and no icon.
                text = "-"
                background = null
                setTextColor(context.getCompatColor(R.color.white))
                icon = null
            }
        }

        // The quarterly trend image is loaded by stock id.
        binding.quarterlyTrendImageView.displayStockTag(stock.id)
        binding.monthlyRevenueTextView.text =
            stock.monthlyRevenue.toNumberFormat(decimalCount = 1) + "%"
        binding.monthlyRevenueTextView.setTextColor(
            stock.monthlyRevenue.getMonthlyRevenueYoySignColor(binding.monthlyRevenueTextView.context)
        )
        // A null value shows "-", and its color is still taken from the nullable value.
        binding.highestRevenueInMonthTextView.text = (stock.highestRevenueInMonth ?: "-").toString()
        binding.highestRevenueInMonthTextView.setTextColor(
            stock.highestRevenueInMonth.getHighestInMonthSignColor(
                binding.highestRevenueInMonthTextView.context
            )
        )
        // Only states 1 and -1 show the tag; any other value hides it, with empty text and a
        // transparent tint.
        binding.revenueInHistoryStateMaterialButton.visibility =
            if (stock.revenueInHistoryState == 1 || stock.revenueInHistoryState == -1) View.VISIBLE else View.GONE
        binding.revenueInHistoryStateMaterialButton.text = when (stock.revenueInHistoryState) {
            1 -> "創新高"
            -1 -> "創新低"
            else -> ""
        }
        binding.revenueInHistoryStateMaterialButton.backgroundTintList = ColorStateList.valueOf(
            binding.revenueInHistoryStateMaterialButton.context.getCompatColor(
                when (stock.revenueInHistoryState) {
                    1 -> R.color.tag_rise_red
                    -1 -> R.color.tag_down_green
                    else -> android.R.color.transparent
                }
            )
        )
        // Without a release date the row shows fixed placeholder text instead of a MM/dd date.
        binding.releaseDateTextView.text = stock.releaseDate?.toMMdd("/") ?: "尚未公布"
    }
}
