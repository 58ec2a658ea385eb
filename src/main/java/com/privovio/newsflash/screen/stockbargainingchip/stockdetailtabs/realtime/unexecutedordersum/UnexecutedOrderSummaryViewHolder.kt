/*
 * Draws a bid-versus-ask bar. bind computes the bid share of total volume, moves a guideline in
 * the bar's ConstraintLayout to that share, and writes each volume with its rounded percentage.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.unexecutedordersum

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privovio.newsflash.databinding.ItemUnexecutedOrderSummaryBinding
import com.privovio.newsflash.extension.layoutInflater
import com.privovio.newsflash.extension.updateConstraintSet

import kotlin.math.roundToInt

class UnexecutedOrderSummaryViewHolder(private val binding: ItemUnexecutedOrderSummaryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Inflates without attaching to the parent, as RecyclerView requires.
     */
    constructor(viewGroup: ViewGroup) : this(
        ItemUnexecutedOrderSummaryBinding.inflate(
            viewGroup.layoutInflater, viewGroup, false
        )
    )

    fun bind(item: UnexecutedOrderSummary) {
        val (bidVolume, askVolume) = item
        // A zero total gives 0/0 = NaN; bid 30 and ask 70 give 0.3.
        val bidRatio = bidVolume.toDouble() / (bidVolume + askVolume)
        // 非零的一方至少保留 2% 的寬度；兩邊皆為零時置中
        val guidelinePercent = when {
            bidRatio.isNaN() -> 0.5
            // Bid 1 and ask 199 give 0.005, raised to 0.02; a zero bid keeps the guideline at 0.
            bidRatio < 0.02 -> if (bidVolume != 0L) bidRatio.coerceAtLeast(0.02) else bidRatio
            // A nonzero ask likewise caps the guideline at 0.98.
            bidRatio > 0.98 -> if (askVolume != 0L) bidRatio.coerceAtMost(0.98) else bidRatio
            else -> bidRatio
        }
        binding.unexecutedBarContainerConstraintLayout.updateConstraintSet {
            setGuidelinePercent(
                binding.unexecutedBidPercentageGuideline.id, guidelinePercent.toFloat()
            )
        }

        // Text uses the unclamped ratio, so it can differ from the bar; with no volume, both sides
        // read 0%.
        val (bidPercent, askPercent) = when {
            bidRatio.isNaN() -> {
                0 to 0
            }
            else -> {
                // Ask takes the remainder so the pair sums to 100: 0.333 gives 33 and 67.
                val sellerRatio = (bidRatio * 100).roundToInt()
                sellerRatio to 100 - sellerRatio
            }
        }

        binding.unexecutedBidSumTextView.text =
            bidVolume.toString() + " (" + bidPercent.toString() + "%)"
        binding.unexecutedAskSumTextView.text =
            "(" + askPercent.toString() + "%) " + askVolume.toString()
    }
}
