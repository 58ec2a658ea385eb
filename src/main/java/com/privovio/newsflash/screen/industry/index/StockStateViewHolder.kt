/*
 * Shows one stock row in a RecyclerView: name, id, price figures coloured by the sign of the
 * percentage change, a highlight at limit up or limit down, a candlestick and a realtime chart
 * image. bind fills everything when payload is null. For PriceChanged it flashes and refreshes
 * only the price views, and for VolumeChanged it changes no text. The click listener is set once
 * in init and forwards ViewDetail to whichever listener the latest bind stored. After recycle
 * clears that listener, clicks do nothing until the next bind.
 */
package com.privovio.newsflash.screen.industry.index

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemStockStateBinding
import com.privovio.newsflash.extension.getSignColor
import com.privovio.newsflash.module.FlashUtils
import com.privovio.newsflash.module.StockUtils
import com.privovio.newsflash.module.glide.displayRealtimeChart
import com.privovio.tools_android.extension.inflate

class StockStateViewHolder(viewGroup: ViewGroup) : RecyclerView.ViewHolder(
    viewGroup.inflate(R.layout.item_stock_state)
) {

    private val binding = ItemStockStateBinding.bind(itemView)

    private var positionEventListener: ((event: ItemEvent, position: Int) -> Unit)? = null

    init {
        itemView.setOnClickListener {
            // The position is read at click time, not bind time. It can be
            // RecyclerView.NO_POSITION (-1) if the item has left the adapter, and it is passed on
            // unchanged.
            positionEventListener?.invoke(ItemEvent.ViewDetail, bindingAdapterPosition)
        }
    }

    @Suppress("SetTextI18n")
    fun bind(
        item: StockState,
        positionEventListener: (event: ItemEvent, position: Int) -> Unit,
        payload: Payload? = null
    ) = with(itemView) {
        this@StockStateViewHolder.positionEventListener = positionEventListener
        when (payload) {
            null -> {
                // A full bind passes false and a price-change payload passes true, so only price
                // updates request the flash.
                FlashUtils.flashOrCancelAnimation(false, binding.flashView)
                binding.stockNameTextView.text = item.stockName
                binding.stockIdTextView.text = item.stockId
                setPrice(item)
            }
            Payload.PriceChanged -> {
                FlashUtils.flashOrCancelAnimation(true, binding.flashView)
                setPrice(item)
            }
            Payload.VolumeChanged -> {
                // Do nothing
            }
        }
        // This runs for every payload, including VolumeChanged, so the chart image is refreshed
        // with the item's latest tickTimeInSeconds on each bind.
        updateChartImage(binding.chartImageView, item)
    }

    private fun setPrice(item: StockState) {
        with(itemView) {
            binding.nowPriceTextView.text =
                StockUtils.formatPrice(item.price)
            binding.priceChangedTextView.text =
                StockUtils.formatPriceChanged(item.price, item.priceChanged)
            binding.priceChangedPercentageTextView.text =
                StockUtils.formatQuoteChanged(item.priceChangedPercentage)
            // One colour, taken from the sign of the percentage change, is shared by all three
            // price texts.
            val signColor = item.priceChangedPercentage.getSignColor(itemView.context)
            binding.nowPriceTextView.setTextColor(signColor)
            binding.priceChangedTextView.setTextColor(signColor)
            binding.priceChangedPercentageTextView.setTextColor(signColor)
            val drawable = StockUtils.getCustomGroupPriceChangedSignDrawableResource(
                item.priceChangedPercentage
            )
            binding.priceChangedTextView.setCompoundDrawablesWithIntrinsicBounds(
                drawable, 0, 0, 0
            )
            // Order matters. A zero price is tested first, so if limitUp or limitDown is also 0.0,
            // a price of 0.0 stays transparent instead of being highlighted.
            when {
                StockUtils.isPriceEqual(item.price, 0.0) -> {
                    binding.nowPriceTextView.setBackgroundColor(Color.TRANSPARENT)
                }

                StockUtils.isPriceEqual(item.price, item.limitUp) ||
                    StockUtils.isPriceEqual(item.price, item.limitDown) -> {
                    // On a limit hit this overrides the sign colour set above: the text turns
                    // white over a sign-coloured background.
                    binding.nowPriceTextView.setTextColor(Color.WHITE)
                    binding.nowPriceTextView.setBackgroundColor(signColor)
                }

                else -> {
                    binding.nowPriceTextView.setBackgroundColor(Color.TRANSPARENT)
                }
            }
            // The arguments go in the order high, low, open, then current price.
            binding.candlestickCandlestickView.drawPrice(
                item.highestPrice,
                item.lowestPrice,
                item.openPrice,
                item.price
            )
        }
    }

    private fun updateChartImage(imageView: ImageView, item: StockState) {
        imageView.displayRealtimeChart(item.stockId, item.tickTimeInSeconds)
    }

    /**
     * Dropping the listener stops a recycled holder from reporting clicks to a list it no longer
     * belongs to.
     */
    fun recycle() {
        positionEventListener = null
    }

    enum class Payload {
        PriceChanged,
        VolumeChanged
    }
}
