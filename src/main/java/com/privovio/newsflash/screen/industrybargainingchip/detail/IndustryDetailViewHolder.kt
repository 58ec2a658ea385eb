/*
 * Shows one industry's latest quote as a list row. bindItem feeds high, low, open and close into a
 * candlestick view, formats the price, change, percentage and total volume, colors them by the
 * sign of the change, and prints the deal time in Taipei time. The adapter calls bind for a full
 * bind or bindChange for a partial update. Both redraw the whole row and differ only in how they
 * drive the two flash views. The date and time formatters sit in the companion and are shared by
 * every holder.
 */
package com.privovio.newsflash.screen.industrybargainingchip.detail

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemIndustryDetailBinding
import com.privovio.newsflash.extension.layoutInflater
import com.privovio.newsflash.extension.getSignColor
import com.privovio.newsflash.extension.signImgId
import com.privovio.newsflash.module.FlashUtils
import com.privovio.newsflash.module.StockUtils
import com.privovio.newsflash.module.newsflash.DateTimeConvert
import com.privovio.publicfeature.extension.getTaipeiTime
import com.privovio.publicfeature.extension.getTaipeiTimeZone
import java.text.SimpleDateFormat
import java.util.EventListener
import java.util.Locale

class IndustryDetailViewHolder(private val binding: ItemIndustryDetailBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created lazily on first use and fixed to the Taipei time zone, so the shown date and time
     * never follow the device's own zone.
     */
    companion object {
        private val monthSlashDayDateFormatter: SimpleDateFormat by lazy {
            SimpleDateFormat(
                "MM/dd",
                Locale.TAIWAN
            ).apply {
                timeZone = getTaipeiTimeZone()
            }
        }

        private val hourMinuteDateFormatter: SimpleDateFormat by lazy {
            SimpleDateFormat(
                "HH:mm",
                Locale.TAIWAN
            ).apply {
                timeZone = getTaipeiTimeZone()
            }
        }
    }

    /**
     * Inflates the row without attaching it to the parent, because RecyclerView attaches the view
     * itself.
     */
    constructor(viewGroup: ViewGroup) : this(
        ItemIndustryDetailBinding.inflate(
            viewGroup.context.layoutInflater,
            viewGroup,
            false
        )
    )

    private var eventListener: EventListener? = null

    /**
     * Passes both flags to FlashUtils on every call, so a false flag still reaches
     * flashOrCancelAnimation. The volume view reacts to a price change as well as to a volume
     * change.
     */
    fun bind(
        tick: IndustryDetail,
        priceChanged: Boolean,
        volumeChanged: Boolean
    ) {
        eventListener = eventListener

        bindItem(tick)

        FlashUtils.flashOrCancelAnimation(priceChanged, binding.priceFlashView)

        FlashUtils.flashOrCancelAnimation(priceChanged || volumeChanged, binding.volumeFlashView)
    }

    /**
     * Unlike bind, this calls FlashUtils only for a flag that is true, so with both flags false
     * the flash views are left untouched.
     */
    fun bindChange(
        item: IndustryDetail,
        priceChanged: Boolean,
        volumeChanged: Boolean
    ) {
        eventListener = eventListener

        bindItem(item)

        if (priceChanged) {
            FlashUtils.flashOrCancelAnimation(priceChanged, binding.priceFlashView)
        }

        if (volumeChanged || priceChanged) {
            FlashUtils.flashOrCancelAnimation(priceChanged || volumeChanged, binding.volumeFlashView)
        }
    }

    private fun bindItem(
        item: IndustryDetail
    ) {
        val instantData = item.instantData
        binding
            .stockDetailCandlestickView
            .drawPrice(
                instantData.highestPrice,
                instantData.lowestPrice,
                instantData.openPrice,
                instantData.closePrice
            )

        binding.priceTextView.text = StockUtils.formatPrice(instantData.closePrice)

        binding.totalVolumeTextView.text = "總成交量 ${instantData.totalVolume}"

        val priceChanged =
            StockUtils.formatPriceChanged(instantData.closePrice, instantData.priceChanged)

        val quoteChanged =
            "(${StockUtils.formatQuoteChanged(instantData.priceChangedPercentage)})"

        binding.priceChangeTextView.text = priceChanged

        binding.priceChangePercentageTextView.text = quoteChanged

        binding.quoteChangeImageView.setImageResource(instantData.priceChangedPercentage.signImgId)

        // One color, taken from the sign of the absolute change, is used for all three price
        // texts, while the arrow image follows the sign of the percentage.
        val upDownColor =
            instantData.priceChanged.getSignColor(itemView.context)

        binding.priceTextView.setTextColor(upDownColor)

        binding.priceChangeTextView.setTextColor(upDownColor)

        binding.priceChangePercentageTextView.setTextColor(upDownColor)

        // Cleared on every bind so a reused view never keeps an earlier background behind the
        // price.
        binding.priceTextView.setBackgroundColor(Color.TRANSPARENT)

        setTime(instantData.dealTimeInMillis)
    }

    private fun setTime(dealTimeInMillis: Long) {
        // Only a positive timestamp is formatted, as "MM/dd (weekday) HH:mm". Zero or a negative
        // value shows the placeholder, which keeps the same layout.
        val tickTimeText = if (dealTimeInMillis > 0) {
            "${monthSlashDayDateFormatter.format(dealTimeInMillis)} (${DateTimeConvert.getChineseDayOfWeek(dealTimeInMillis.getTaipeiTime())}) ${
                hourMinuteDateFormatter.format(
                    dealTimeInMillis
                )
            }"
        } else {
            "--/-- (-) --:--"
        }
        binding.dateTimeTextView.text = tickTimeText
    }

    fun recycle() {
        eventListener = null
    }
}
