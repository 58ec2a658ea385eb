/*
 * Renders one row of an unexecuted-order list: a price cell, a volume cell and a horizontal bar
 * whose side, color and width depend on whether the order is a bid or an ask. bind redraws every
 * part and cancels any running flash, while bindChanged redraws only the parts named by
 * ChangePayload entries and flashes a volume delta. Both paths share one binding inflated from the
 * bid layout, and the ask arrangement is applied by cloning the other layout's constraints into
 * the root. After partial updates, the bar color is compared with the order type so a mismatched
 * row is laid out again.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.unexecutedorder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemUnexecutedBidBinding
import com.privovio.newsflash.extension.updateConstraintSet
import com.privovio.newsflash.module.FlashUtils
import com.privovio.newsflash.module.INTEGER_SIGNED_FORMATTER
import com.privovio.newsflash.module.StockUtils
import com.privovio.newsflash.module.usecase.stockproperty.formatPrice
import com.privovio.tools_android.extension.inflate

class UnexecutedOrderViewHolder(
    viewGroup: ViewGroup
) : RecyclerView.ViewHolder(viewGroup.inflate(R.layout.item_unexecuted_bid)) {

    val binding: ItemUnexecutedBidBinding = ItemUnexecutedBidBinding.bind(itemView)

    /**
     * Each subtype names one part of the row to refresh, and Volume also carries the signed volume
     * change shown in the flash text.
     */
    sealed class ChangePayload {
        data class Volume(val delta: Long) : ChangePayload()
        object BarPercent : ChangePayload()
        object OrderType : ChangePayload()
        object Price : ChangePayload()
    }

    fun bind(item: UnexecutedOrder) {
        bindOrderType(item)
        bindVolume(item)
        bindPrice(item)
        bindBar(item)
        // A full bind stops any alpha animation started for earlier data so it does not keep
        // running on this row.
        cancelFlash()
    }

    fun bindChanged(item: UnexecutedOrder, payloads: List<ChangePayload>?) {
        // Payloads apply in list order. A null list applies none of them, but checkOrderType still
        // runs afterwards.
        payloads?.forEach { payload ->
            when (payload) {
                ChangePayload.Price -> bindPrice(item)
                is ChangePayload.Volume -> {
                    bindVolume(item)
                    bindVolumeChanged(payload)
                }
                ChangePayload.OrderType -> bindOrderType(item)
                ChangePayload.BarPercent -> bindBar(item)
            }
        }
        // Re-apply the order type when the bar color no longer matches it
        checkOrderType(item)
    }

    /**
     * Runs only when the bar background is a ColorDrawable, and otherwise the check is skipped. A
     * matching color leaves the layout untouched.
     */
    private fun checkOrderType(item: UnexecutedOrder) {
        (binding.barView.background as? ColorDrawable)?.color?.let { existColor ->
            val orderTypeColor = when (item.orderType) {
                UnexecutedOrder.OrderType.Bid -> R.color.order_bid_bar
                UnexecutedOrder.OrderType.Ask -> R.color.order_ask_bar
            }
            if (ContextCompat.getColor(itemView.context, orderTypeColor) != existColor) {
                bindOrderType(item)
            }
        }
    }

    private fun bindOrderType(item: UnexecutedOrder) {
        val layout = when (item.orderType) {
            UnexecutedOrder.OrderType.Bid -> R.layout.item_unexecuted_bid
            UnexecutedOrder.OrderType.Ask -> R.layout.item_unexecuted_ask
        }
        // Cloning the chosen layout's constraints rearranges the existing child views into the bid
        // or ask order without inflating new ones.
        binding.unexecutedRootConstraintLayout.updateConstraintSet(
            delayedTransition = false
        ) {
            clone(binding.unexecutedRootConstraintLayout.context, layout)
        }
        val barColor = when (item.orderType) {
            UnexecutedOrder.OrderType.Bid -> R.color.order_bid_bar
            UnexecutedOrder.OrderType.Ask -> R.color.order_ask_bar
        }
        binding.barView.setBackgroundResource(barColor)

        // A horizontal bias of 1 pushes the bar toward the end side for bids, and 0 pushes it
        // toward the start side for asks.
        binding.barContainer.updateConstraintSet {
            when (item.orderType) {
                UnexecutedOrder.OrderType.Bid -> setHorizontalBias(
                    binding.barView.id,
                    1f
                )
                UnexecutedOrder.OrderType.Ask -> setHorizontalBias(
                    binding.barView.id,
                    0f
                )
            }
            // A nonzero percentage is raised to at least 0.01 so a tiny order still shows a
            // sliver. For example, 0.003 becomes 0.01 and -0.2 also becomes 0.01, while exactly 0
            // stays 0.
            val value = if (item.barPercentage != 0f) {
                item.barPercentage.coerceAtLeast(0.01f)
            } else {
                0f
            }
            constrainPercentWidth(binding.barView.id, value)
        }
    }

    private fun bindVolume(item: UnexecutedOrder) {
        // The volume shows "-" only when the price is None, so a row without a price shows no
        // volume either.
        binding.volumeTextView.text = when (item.price) {
            UnexecutedOrder.Price.None -> "-"
            else -> {
                item.volume.toString()
            }
        }
    }

    private fun bindPrice(item: UnexecutedOrder) {
        binding.priceTextView.apply {
            // Resets the fill first because limit-up and limit-down prices paint the background,
            // and a reused view would otherwise keep the old fill.
            setBackgroundColor(Color.TRANSPARENT)
            val priceValue = item.price
            when {
                priceValue == UnexecutedOrder.Price.None -> {
                    binding.priceTextView.text = "-"
                    binding.priceTextView.setTextColor(Color.WHITE)
                }
                priceValue == UnexecutedOrder.Price.Market -> {
                    binding.priceTextView.text = "市價"
                    binding.priceTextView.setTextColor(
                        ContextCompat.getColor(
                            binding.priceTextView.context,
                            R.color.market_price
                        )
                    )
                }
                priceValue is UnexecutedOrder.Price.Limit -> {
                    val price = (item.price as UnexecutedOrder.Price.Limit).price
                    binding.priceTextView.text = item.category.formatPrice(price)
                    val relativeColor = StockUtils.getRelativePriceColor(price, item.referencePrice)
                    // At either price limit, the relative color fills the background behind white
                    // text. Any other limit price uses that color for the text only.
                    if (price == item.limitUp || price == item.limitDown) {
                        setBackgroundColor(relativeColor)
                        binding.priceTextView.setTextColor(Color.WHITE)
                    } else {
                        binding.priceTextView.setTextColor(relativeColor)
                    }
                }
            }
        }
    }

    /**
     * Updates only the width, using the same clamp as bindOrderType, and leaves the bar's side and
     * color as they were.
     */
    private fun bindBar(item: UnexecutedOrder) {
        binding.barContainer.updateConstraintSet {
            val value = if (item.barPercentage != 0f) {
                item.barPercentage.coerceAtLeast(0.01f)
            } else {
                0f
            }
            constrainPercentWidth(binding.barView.id, value)
        }
    }

    private fun bindVolumeChanged(payload: ChangePayload.Volume) {
        // The text view and the flash view both fade through FlashUtils, and cancelFlash stops the
        // same two views.
        binding.volumeChangedTextView.text = INTEGER_SIGNED_FORMATTER.format(payload.delta)
        FlashUtils.animateViewAlpha(binding.volumeChangedTextView)
        FlashUtils.animateViewAlpha(binding.flashView)
    }

    private fun cancelFlash() {
        FlashUtils.cancelAlphaAnimation(view = binding.volumeChangedTextView)
        FlashUtils.cancelAlphaAnimation(view = binding.flashView)
    }
}
