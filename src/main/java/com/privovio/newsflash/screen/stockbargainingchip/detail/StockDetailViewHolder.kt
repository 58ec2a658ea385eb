/*
 * Binds one stock detail row in a RecyclerView. bind and bindChange both store the position-click
 * callback, redraw every field through bindItem, then drive flash animations on the price and
 * volume areas from the change flags. bindItem fills in the candlestick, the tick and total
 * volumes, the price and change figures, the quote-change arrow and colour, a Taipei-time
 * timestamp and an HTML status line. The two date formatters live in the companion object, so
 * every holder shares one lazily built instance of each.
 */
package com.privovio.newsflash.screen.stockbargainingchip.detail

import android.graphics.Color
import android.text.Html
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemStockDetailBinding
import com.privovio.newsflash.extension.getLayoutInflater
import com.privovio.newsflash.extension.isValid
import com.privovio.newsflash.extension.toRateNumberFormat
import com.privovio.newsflash.module.FlashUtils
import com.privovio.newsflash.module.StockUtils
import com.privovio.newsflash.module.newsflash.ColorCollection
import com.privovio.newsflash.module.newsflash.DateTimeConvert
import com.privovio.newsflash.module.usecase.stockproperty.formatPrice
import com.privovio.publicfeature.extension.getTaipeiTime
import com.privovio.publicfeature.extension.getTaipeiTimeZone
import com.privovio.publicfeature.stocktradestatus.State
import java.text.SimpleDateFormat
import java.util.EventListener
import java.util.Locale

/**
 * The secondary constructor inflates the row with attachToRoot false, because RecyclerView
 * attaches item views itself.
 */
class StockDetailViewHolder(private val binding: ItemStockDetailBinding) : RecyclerView.ViewHolder(binding.root) {

    private var eventListener: EventListener? = null
    private var onPositionClickListener: ((Int) -> Unit)? = null

    constructor(viewGroup: ViewGroup) : this(
        ItemStockDetailBinding.inflate(
            viewGroup.context.getLayoutInflater(),
            viewGroup,
            false
        )
    )

    /**
     * Passes both flags to the flash helper even when they are false. The volume view flashes when
     * either the price or the volume changed.
     */
    fun bind(
        detail: StockDetail,
        priceChanged: Boolean,
        volumeChanged: Boolean,
        onPositionClickListener: ((position: Int) -> Unit)?
    ) {
        this.eventListener = eventListener
        this.onPositionClickListener = onPositionClickListener

        bindItem(detail)

        FlashUtils.flashOrCancelAnimation(priceChanged, binding.priceFlashView)
        FlashUtils.flashOrCancelAnimation(priceChanged || volumeChanged, binding.volumeFlashView)
    }

    /**
     * Unlike bind, this calls the flash helper only for a flag that is set, so a view whose value
     * did not change is left untouched.
     */
    fun bindChange(
        item: StockDetail,
        priceChanged: Boolean,
        volumeChanged: Boolean,
        onPositionClickListener: ((position: Int) -> Unit)?
    ) {
        eventListener = eventListener
        this.onPositionClickListener = onPositionClickListener

        bindItem(item)

        if (priceChanged) {
            FlashUtils.flashOrCancelAnimation(priceChanged, binding.priceFlashView)
        }
        if (volumeChanged || priceChanged) {
            FlashUtils.flashOrCancelAnimation(
                priceChanged || volumeChanged,
                binding.volumeFlashView
            )
        }
    }

    private fun bindItem(item: StockDetail) {
        binding.stockDetailCandlestickView.drawPrice(
            item.ceilingPrice,
            item.lowestPrice,
            item.openPrice,
            item.closePrice
        )

        // Long.MIN_VALUE marks a missing quantity, which is shown as "-" rather than as the raw
        // number.
        val count = if (item.tickQty == Long.MIN_VALUE) "-" else "${item.tickQty}"
        binding.singleVolumeTextView.text = count
        binding.singleVolumeTextView.setTextColor(item.dealState.color)

        binding.priceTextView.text = item.stockCategory.formatPrice(item.closePrice)

        val quantity =
            if (item.totalQty == Long.MIN_VALUE) "-" else "${item.totalQty}"
        binding.totalVolumeTextView.text = quantity

        val survey = StockUtils.formatPriceChanged(item.closePrice, item.priceChange)
        val percentage = "(${StockUtils.formatQuoteChanged(item.quoteChange)})"

        binding.priceChangeTextView.text = survey
        binding.priceChangePercentageTextView.text = percentage

        val imgResId = getQuoteChangeImgResId(item)
        binding.quoteChangeImageView.setImageResource(imgResId)

        // The colour follows the sign of quoteChange, so the price, the change and the percentage
        // always share one colour.
        getQuoteChangeColor(item).let { color ->
            binding.priceTextView.setTextColor(color)
            binding.priceChangeTextView.setTextColor(color)
            binding.priceChangePercentageTextView.setTextColor(color)

            // At a limit price the text becomes white on a background of the quote colour.
            // Otherwise the background is reset to transparent, because a recycled view may still
            // carry the background of an earlier row.
            if (item.isLimitUpOrLimitDown) {
                binding.priceTextView.setTextColor(Color.WHITE)
                binding.priceTextView.setBackgroundColor(color)
            } else {
                binding.priceTextView.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        setTime(item.marketTime)

        val marketText = item.toMarketText()
        val dayTradingText = item.toDayTradingText()
        // Price change rate relative to the cost price
        val costPrice = (item.closePrice / item.costPrice - 1)
        // For example, a closePrice of 110 and a costPrice of 100 give a rate of 0.1. The rate is
        // appended only when isValid() accepts it, and its font colour depends on whether it is
        // positive, negative or zero.
        val builder = StringBuilder()
        builder.append(marketText)
        // The day-trading text is added only after a non-empty market text. With a null market it
        // is dropped even when a day-trading state exists.
        if (marketText.isNotEmpty() && dayTradingText.isNotEmpty()) {
            builder.append("-")
            builder.append(dayTradingText)
        }
        if (costPrice.isValid()) {
            builder.append("<font color=\"#FFFFFF\"> | 公布後股價漲幅 </font>")
            if (costPrice > 0) builder.append("<font color=\"#FB4E43\">")
            else if (costPrice < 0) builder.append("<font color=\"#7FC23B\">")
            else builder.append("<font color=\"#FFFFFF\">")
            builder.append(costPrice.toRateNumberFormat())
            builder.append("</font>")
        }
        val html = builder.toString()

        binding.marketStatusTextView.text = Html.fromHtml(html)
        // bindingAdapterPosition is read when the click happens, not at bind time, so a row that
        // has since moved reports its current position.
        binding.marketStatusTextView.setOnClickListener {
            onPositionClickListener?.invoke(bindingAdapterPosition)
        }
    }

    private fun setTime(time: Long) {
        // A time of zero or less shows a fixed placeholder instead of a formatted date.
        val timeText = if (time > 0) {
            "${monthSlashDayDateFormatter.format(time)} (${DateTimeConvert.getChineseDayOfWeek(time.getTaipeiTime())}) ${hourMinuteDateFormatter.format(time)}"
        } else {
            "--/-- (-) --:--"
        }
        binding.dateTimeTextView.text = timeText
    }

    @DrawableRes
    private fun getQuoteChangeImgResId(item: StockDetail): Int {
        // A quoteChange of zero returns 0, which makes setImageResource clear the arrow.
        return when {
            item.quoteChange > 0 -> R.drawable.ic_triangle_rise
            item.quoteChange < 0 -> R.drawable.ic_triangle_down
            else -> 0
        }
    }

    @ColorInt
    private fun getQuoteChangeColor(item: StockDetail): Int {
        return when {
            item.quoteChange > 0 -> ColorCollection.PRICE_GO_UP
            item.quoteChange < 0 -> ColorCollection.PRICE_GO_DOWN
            else -> Color.WHITE
        }
    }

    fun recycle() {
        eventListener = null
    }

    /**
     * Maps each market, including null, to its label. An unknown market gives an empty string,
     * which hides it in the status line.
     */
    private fun StockDetail.toMarketText() = when (market) {
        State.Market.Twse -> "上市"
        State.Market.Tpex.Mainboard -> "上櫃"
        State.Market.Tpex.EmergingStock -> "興櫃"
        null -> ""
    }

    private fun StockDetail.toDayTradingText(): String {
        // Only the first DayTrading entry in states decides the label.
        val notAvailableStatus = states.filterIsInstance<State.DayTrading>().firstOrNull()

        return when (notAvailableStatus) {
            is State.DayTrading.Available,
            is State.DayTrading.SuspensionBuyAfterSale -> "可當沖"
            is State.DayTrading.NotAvailable -> "禁當沖"
            else -> when {
                // When no DayTrading state is present, an emerging-stock market still gets the
                // not-available label, and any other market gets an empty string.
                market is State.Market.Tpex.EmergingStock -> "禁當沖"
                else -> ""
            }
        }
    }

    companion object {
        /**
         * Both formatters are pinned to the Taipei time zone, so the displayed time does not
         * depend on the device's zone.
         */
        private val hourMinuteDateFormatter: SimpleDateFormat by lazy {
            SimpleDateFormat(
                "HH:mm",
                Locale.TAIWAN
            ).apply {
                timeZone = getTaipeiTimeZone()
            }
        }

        private val monthSlashDayDateFormatter: SimpleDateFormat by lazy {
            SimpleDateFormat(
                "MM/dd",
                Locale.TAIWAN
            ).apply {
                timeZone = getTaipeiTimeZone()
            }
        }
    }
}
