/*
 * Binds one RevenueFlashStock2 row of the revenue timeline: name and id, price and change coloured
 * by sign, a badge for a rise before the announcement, monthly revenue YoY, real and estimated
 * revenue with a market-expectation button, and a tag for a new high or low in history. The init
 * block sends clicks on the row, and on each child of the header scroll view's content, to the
 * listener that the latest bind stored, passing bindingAdapterPosition. The payload overload runs
 * the full bind and then passes whether payloads are non-empty to
 * FlashUtils.flashOrCancelAnimation for flashView.
 */
package com.privovio.newsflash.screen.main.revenueflash.newrelease

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemRevenueTimelineFlashStockBinding
import com.privovio.newsflash.extension.getCompatColor
import com.privovio.newsflash.extension.getHighestInMonthSignColor
import com.privovio.newsflash.extension.getMonthlyRevenueYoySignColor
import com.privovio.newsflash.extension.getRevenueString
import com.privovio.newsflash.extension.getSignColor
import com.privovio.newsflash.extension.getLayoutInflater
import com.privovio.newsflash.extension.setMarketException
import com.privovio.newsflash.extension.setNoMarketException
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.extension.toNumberFormatNoThousandths
import com.privovio.newsflash.module.FlashUtils
import com.privovio.newsflash.module.StockUtils
import com.privovio.newsflash.module.charts.getColor
import com.privovio.newsflash.screen.main.revenueflash.newhigh.RevenueFlashStock2

/**
 * 新揭露營收時間線的個股項目
 * @param binding [ItemRevenueTimelineFlashStockBinding]
 */
class NewReleaseTimeLineViewHolder(
    val binding: ItemRevenueTimelineFlashStockBinding
) : EventViewHolder(binding.root) {

    /**
     * Lookups used in bind: a row whose industry is in the first list, or whose id starts with a
     * prefix in the second list, gets setNoMarketException instead of a market-expectation
     * comparison.
     */
    companion object {
        /**
         * 市場預期不適用的產業別
         * 該產業不顯示市場預期
         */
        private val excludeIndustryList = listOf(
            "金融-金控",
            "金融-保險",
            "金融-銀行",
            "金融-證券",
            "傳產-營建"
        )

        /**
         * 市場預期不適用的股票標的
         * 以股票代號前 2 碼篩選 該股票標的不顯示市場預期
         */
        private val excludeStockStartList = listOf(
            "91",
            "00",
            "02"
        )
    }

    /**
     * Inflates with attachToParent false, so the parent only supplies layout params and
     * RecyclerView attaches the view itself.
     */
    constructor(viewGroup: ViewGroup) : this(
        binding = ItemRevenueTimelineFlashStockBinding.inflate(
            viewGroup.getLayoutInflater(),
            viewGroup,
            false
        )
    )

    private val context: Context
        get() = binding.root.context

    /**
     * Null until the first bind, so clicks before that do nothing; each bind replaces it with the
     * caller's lambda.
     */
    private var onPositionClickListener: ((Int) -> Unit)? = null

    init {
        binding.root.setOnClickListener {
            // The position is read at click time, not at bind time, so it follows moves in the
            // adapter; it can be RecyclerView.NO_POSITION (-1) while the item is being removed.
            onPositionClickListener?.invoke(bindingAdapterPosition)
        }

        //map title keyword to click
        binding.headerHorizontalScrollView.getChildAt(0)?.let {
            // Only direct children of the scroll view's first child are wired, and only when that
            // child is a ViewGroup; each forwards to root.performClick, which reaches the root
            // listener above, so taps on header keywords behave like taps on the row.
            if (it is ViewGroup) {
                it.children.forEach { child ->
                    child.setOnClickListener {
                        binding.root.performClick()
                    }
                }
            }
        }
    }

    override fun bind(
        stock: EventItem,
        onPositionClickListener: ((Int) -> Unit)?,
        changed: Boolean
    ) {
        // An EventItem of any other type throws ClassCastException here.
        val data = stock as RevenueFlashStock2
        this.onPositionClickListener = onPositionClickListener
        binding.stockNameTextView.text = data.name
        binding.stockIdTextView.text = data.id

        // Shown only for a rise of at least 5 whose one-decimal text is not "0.0"; for example,
        // 4.9 hides the badge.
        binding.stockQuoteBeforeTextView.isVisible =
            data.quoteChangeBeforeAnnouncement >= 5 &&
                    data.quoteChangeBeforeAnnouncement.toNumberFormat(
                        decimalCount = 1
                    ) != "0.0"

        // The text is set even while the badge is hidden, so it is current when a later bind shows
        // it.
        binding.stockQuoteBeforeTextView.text =
            "公布前三日\n偷漲${
                data.quoteChangeBeforeAnnouncement.toNumberFormat(
                    decimalCount = 1
                )
            }%"

        binding.stockQuoteBeforeTextView.setTextColor(
            getColor(if (data.isHighlightQuoteBefore) R.color.color_ffd98a else R.color.color_9a6a20)
        )

        binding.stockPriceTextView.text = StockUtils.formatPrice(data.price)
        // negativePrefix is blank, so direction is carried by the triangle icon and the sign
        // colour set below.
        binding.stockPriceQuoteChangeTextView.text = data.priceQuoteChange.toNumberFormat(
            decimalCount = 2,
            negativePrefix = ""
        ) + "%"
        val sign = data.priceQuoteChange
        val signColor = sign.getSignColor(context)

        // At limit up or limit down the price shows white on a card filled with the sign colour;
        // otherwise the text takes the sign colour and the card is cleared, which also resets a
        // recycled view.
        if (StockUtils.isPriceEqual(data.price, data.limitUp) ||
            StockUtils.isPriceEqual(data.price, data.limitDown)
        ) {
            binding.stockPriceTextView.setTextColor(Color.WHITE)
            binding.stockPriceMaterialCardView.setCardBackgroundColor(signColor)
        } else {
            binding.stockPriceTextView.setTextColor(signColor)
            binding.stockPriceMaterialCardView.setCardBackgroundColor(
                Color.TRANSPARENT
            )
        }

        // Runs after the limit check, so an unchanged price never keeps a filled card even if it
        // matched a limit.
        if (data.priceQuoteChange == 0.0) {
            binding.stockPriceMaterialCardView.setCardBackgroundColor(Color.TRANSPARENT)
        }

        // Sets the left drawable only: a rising triangle for a positive change, a falling one for
        // a negative change, and none for zero.
        binding.stockPriceQuoteChangeTextView.setCompoundDrawablesWithIntrinsicBounds(
            when {
                data.priceQuoteChange > 0 -> ResourcesCompat.getDrawable(
                    binding.stockPriceQuoteChangeTextView.resources,
                    R.drawable.ic_triangle_rise,
                    null
                )
                data.priceQuoteChange < 0 -> ResourcesCompat.getDrawable(
                    binding.stockPriceQuoteChangeTextView.resources,
                    R.drawable.ic_triangle_down,
                    null
                )
                else -> null
            }, null, null, null
        )
        binding.stockPriceQuoteChangeTextView.setTextColor(signColor)

        binding.monthlyRevenueYoyTextView.text =
            data.monthlyRevenueYoy.toNumberFormatNoThousandths(
                decimalCount = 1
            ) + "%"


        val monthlyRevenueYoySignColor =
            data.monthlyRevenueYoy.getMonthlyRevenueYoySignColor(binding.monthlyRevenueYoyTextView.context)
        binding.monthlyRevenueYoyTextView.setTextColor(monthlyRevenueYoySignColor)


        // Example: id "0050" starts with "00", so it gets no market expectation. subSequence(0, 2)
        // throws if the id has fewer than 2 characters.
        if(excludeIndustryList.contains(data.industry).not() &&
            excludeStockStartList.contains(data.id.subSequence(0,2)).not()){
            binding.revenueMarketExpectationMaterialButton.setMarketException(
                realRevenue = data.totalRevenue,
                estimatedRevenue = data.estimatedAccRevenue,
                divider = "\n",
                isSetStrokeWidth = true
            )
        } else {
            binding.revenueMarketExpectationMaterialButton.setNoMarketException()
        }

        // The real and estimated totals both go through getRevenueString and get the 億 unit
        // appended.
        binding.revenueRealTextView.text =
            data.totalRevenue.getRevenueString() + "億"

        binding.revenueEstimatedTextView.text =
            data.estimatedAccRevenue.getRevenueString() + "億"

        // A null highestRevenueInMonth shows "-"; its colour comes from the same nullable value.
        binding.highestRevenueInMonthTextView.text =
            data.highestRevenueInMonth?.toString() ?: "-"

        val monthlyHighTextViewColor =
            data.highestRevenueInMonth.getHighestInMonthSignColor(binding.highestRevenueInMonthTextView.context)
        binding.highestRevenueInMonthTextView.setTextColor(monthlyHighTextViewColor)

        // New high or low uses 13sp and every other state 16sp; both branches set a size, so a
        // recycled view never keeps the previous row's size.
        when (data.revenueInHistoryState) {
            RevenueFlashStock2.RevenueInHistoryState.Highest,
            RevenueFlashStock2.RevenueInHistoryState.Lowest
            -> binding.highestRevenueInMonthTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                13f
            )
            else ->binding.highestRevenueInMonthTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                16f
            )
        }

        // For None the button is hidden, and its text and tint are still reset to "" and
        // transparent, so stale state cannot show when a later bind makes it visible.
        binding.revenueInHistoryStateMaterialButton.isVisible =
            data.revenueInHistoryState != RevenueFlashStock2.RevenueInHistoryState.None
        binding.revenueInHistoryStateMaterialButton.text = when (data.revenueInHistoryState) {
            RevenueFlashStock2.RevenueInHistoryState.Highest -> "創新高"
            RevenueFlashStock2.RevenueInHistoryState.Lowest -> "創新低"
            else -> ""
        }

        binding.revenueInHistoryStateMaterialButton.backgroundTintList =
            ColorStateList.valueOf(
                binding.revenueInHistoryStateMaterialButton.context.getCompatColor(
                    when (data.revenueInHistoryState) {
                        RevenueFlashStock2.RevenueInHistoryState.Highest -> R.color.color_a52f27
                        RevenueFlashStock2.RevenueInHistoryState.Lowest -> R.color.color_497122
                        else -> android.R.color.transparent
                    }
                )
            )
    }

    /**
     * Called with payloads; every field is rebound, and the payloads only decide the flash on
     * flashView.
     */
    override fun bind(
        stock: EventItem,
        onPositionClickListener: ((Int) -> Unit)?,
        payloads: MutableList<Any>
    ) {
        bind(stock, onPositionClickListener)
        FlashUtils.flashOrCancelAnimation(
            payloads.isNotEmpty(),
            binding.flashView
        )
    }

    override fun dispose() {
    }
}
