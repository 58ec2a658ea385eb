/*
 * Fills one stock row: name and id, a pre-announcement rise badge, price and change with sign
 * colors and limit highlighting, revenue figures, a history high/low tag and a market-expectation
 * button. Each call to bindTo rewrites every field, so a recycled row keeps nothing from its
 * previous stock. The click listener passed to bindTo replaces the one from the previous bind.
 * Both row taps and header-cell taps go through it as a binding adapter position. The adapter
 * reads binding to reach the header scroll view for syncing its scroll.
 */
package com.privovio.newsflash.screen.customgroup.content

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemRevenueFlashStockBinding
import com.privovio.newsflash.extension.getCompatColor
import com.privovio.newsflash.extension.getHighestInMonthSignColor
import com.privovio.newsflash.extension.getMonthlyRevenueYoySignColor
import com.privovio.newsflash.extension.getRevenueString
import com.privovio.newsflash.extension.getSignColor
import com.privovio.newsflash.extension.setMarketException
import com.privovio.newsflash.extension.setNoMarketException
import com.privovio.newsflash.extension.toMMdd
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.extension.toNumberFormatNoThousandths
import com.privovio.newsflash.module.StockUtils
import com.privovio.newsflash.module.charts.getColor
import com.privovio.newsflash.module.glide.displayStockTag
import com.privovio.newsflash.screen.main.revenueflash.newhigh.RevenueFlashStock2
import com.privovio.newsflash.utils.playAlphaAnimation

class RevenueFlashStockViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    companion object {
        /**
         * Stocks in these industries get the no-expectation state on the market-expectation
         * button.
         */
        private val excludeIndustryList = listOf(
            "金融-金控", "金融-保險", "金融-銀行", "金融-證券", "傳產-營建"
        )
        /**
         * Matched against the first two characters of the stock id. For example, id "0050" gives
         * "00", which matches.
         */
        private val excludeStockStartList = listOf("91", "00", "02")
    }

    /**
     * Set on every bind. While it is null, row clicks do nothing.
     */
    private var onPositionClickListener: ((Int) -> Unit)? = null
    val binding = ItemRevenueFlashStockBinding.bind(itemView)
    private val context: Context
        get() = binding.root.context

    init {
        binding.root.setOnClickListener {
            val position = bindingAdapterPosition
            // NO_POSITION means the holder has no current adapter position, for example while it
            // is being removed, so the click is dropped.
            if (position != RecyclerView.NO_POSITION) onPositionClickListener?.invoke(position)
        }
        // Header cells sit inside a horizontal scroll view, so each one forwards its click to the
        // root to act as a row click. If child 0 is missing or is not a ViewGroup, no cell
        // listeners are set.
        val headerParent = binding.headerHorizontalScrollView.getChildAt(0) as? ViewGroup
        headerParent?.children?.forEach { header ->
            header.setOnClickListener {
                binding.root.performClick()
            }
        }
    }

    fun bindTo(
        stock: RevenueFlashStock2,
        onPositionClickListener: ((Int) -> Unit)? = null,
        changed: Boolean = false
    ) {
        val flashView = binding.flashView
        // The changed flag is true only when the adapter's first payload is PRICE_CHANGED.
        flashView.playAlphaAnimation(changed)
        this.onPositionClickListener = onPositionClickListener
        binding.apply {
            stockNameTextView.text = stock.name
            stockIdTextView.text = stock.id
            // The badge is shown only for a pre-announcement change of at least 5.0. Its text and
            // color are set even when it is hidden.
            stockQuoteBeforeTextView.isVisible = stock.quoteChangeBeforeAnnouncement >= 5.0 && stock.quoteChangeBeforeAnnouncement.toNumberFormat(decimalCount = 1) != "0.0"
            stockQuoteBeforeTextView.text = "公布前三日\n偷漲${stock.quoteChangeBeforeAnnouncement.toNumberFormat(decimalCount = 1)}%"
            stockQuoteBeforeTextView.setTextColor(
                if (stock.isHighlightQuoteBefore) {
                    getColor(R.color.color_ffd98a)
                } else {
                    getColor(R.color.color_9a6a20)
                }
            )
            stockPriceTextView.text = StockUtils.formatPrice(price = stock.price)
            stockPriceQuoteChangeTextView.text = "${stock.priceQuoteChange.toNumberFormat(
                decimalCount = 2,
            )}%"
            val signColor = stock.priceQuoteChange.getSignColor(context)
            // At limit up or limit down, the card fills with the sign color and the price turns
            // white. Otherwise the price uses the sign color on a transparent card.
            if (StockUtils.isPriceEqual(stock.price, stock.limitUp) || StockUtils.isPriceEqual(stock.price, stock.limitDown)) {
                stockPriceTextView.setTextColor(Color.WHITE)
                stockPriceMaterialCardView.setCardBackgroundColor(signColor)
            } else {
                stockPriceTextView.setTextColor(signColor)
                stockPriceMaterialCardView.setCardBackgroundColor(Color.TRANSPARENT)
            }
            // A change of exactly 0.0 clears the card even when the price equals a limit, and the
            // price text stays white.
            if (stock.priceQuoteChange == 0.0) {
                stockPriceMaterialCardView.setCardBackgroundColor(Color.TRANSPARENT)
            }
            // A positive change shows the rise triangle and a negative change shows the down
            // triangle. Zero, or NaN (which fails both comparisons), shows no icon.
            stockPriceQuoteChangeTextView.setCompoundDrawablesWithIntrinsicBounds(
                if (stock.priceQuoteChange > 0.0) {
                    ResourcesCompat.getDrawable(stockPriceQuoteChangeTextView.resources, R.drawable.ic_triangle_rise, null)
                } else if (stock.priceQuoteChange < 0.0) {
                    ResourcesCompat.getDrawable(stockPriceQuoteChangeTextView.resources, R.drawable.ic_triangle_down, null)
                } else {
                    null
                },
                null,
                null,
                null
            )
            stockPriceQuoteChangeTextView.setTextColor(signColor)
            // A null value shows "-", and the color helper still receives the nullable value.
            highestRevenueInMonthTextView.text = (stock.highestRevenueInMonth ?: "-").toString()
            highestRevenueInMonthTextView.setTextColor(stock.highestRevenueInMonth.getHighestInMonthSignColor(highestRevenueInMonthTextView.context))
            // None hides the button. The when blocks also give it empty text and a transparent
            // tint.
            revenueInHistoryStateMaterialButton.isVisible = stock.revenueInHistoryState != RevenueFlashStock2.RevenueInHistoryState.None
            revenueInHistoryStateMaterialButton.text = when (stock.revenueInHistoryState) {
                RevenueFlashStock2.RevenueInHistoryState.Highest -> "史上高"
                RevenueFlashStock2.RevenueInHistoryState.Lowest -> "史上低"
                else -> ""
            }
            revenueInHistoryStateMaterialButton.backgroundTintList = ColorStateList.valueOf(
                revenueInHistoryStateMaterialButton.context.getCompatColor(
                    when (stock.revenueInHistoryState) {
                        RevenueFlashStock2.RevenueInHistoryState.Highest -> R.color.tag_rise_red
                        RevenueFlashStock2.RevenueInHistoryState.Lowest -> R.color.tag_down_green
                        else -> android.R.color.transparent
                    }
                )
            )
            monthlyRevenueYoyTextView.text = "${stock.monthlyRevenueYoy.toNumberFormatNoThousandths(decimalCount = 1)}%"
            monthlyRevenueYoyTextView.setTextColor(stock.monthlyRevenueYoy.getMonthlyRevenueYoySignColor(monthlyRevenueYoyTextView.context))
            industryTextView.text = stock.industry
            monthlyRevenueTextView.text = stock.monthlyRevenue.toNumberFormat(decimalCount = 2)
            totalRevenueTextView.text = stock.totalRevenue.toNumberFormat(decimalCount = 2)
            // A null release date shows fixed text instead of a date.
            releaseDateTextView.text = stock.releaseDate?.toMMdd("/") ?: "尚未公布"
            quarterlyTrendImageView.displayStockTag(stockNo = stock.id)

            val isExcludeIndustry = stock.industry in excludeIndustryList
            // subSequence(0, 2) needs an id of at least two characters, and a shorter id throws.
            val containsPrefix = excludeStockStartList.contains(stock.id.subSequence(0, 2))
            if (isExcludeIndustry || containsPrefix) {
                revenueMarketExpectationMaterialButton.setNoMarketException()
            } else {
                // For eligible stocks, the button compares totalRevenue with estimatedAccRevenue
                // and splits its text with a line break.
                revenueMarketExpectationMaterialButton.setMarketException(
                    realRevenue = stock.totalRevenue,
                    estimatedRevenue = stock.estimatedAccRevenue,
                    divider = "\n",
                    true
                )
            }

            // Both figures use the same formatter and unit suffix, so the real and estimated
            // values can be compared side by side.
            revenueRealTextView.text = "${stock.totalRevenue.getRevenueString()}億"
            revenueEstimatedTextView.text = "${stock.estimatedAccRevenue.getRevenueString()}億"
        }
    }
}
