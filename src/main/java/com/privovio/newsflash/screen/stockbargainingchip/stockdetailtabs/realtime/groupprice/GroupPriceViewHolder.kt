/*
 * Binds one row of a price-level volume table, in which each row shows a price, its traded volume
 * and that volume's share, together with stacked bar guidelines and a status marker. The public
 * constructor inflates the row's binding. bind() then writes every view from one
 * GroupPriceLayoutData. Because rows are recycled, each status branch resets both the label and
 * the row background.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.groupprice

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemGroupPriceBinding
import com.privovio.newsflash.extension.layoutInflater
import com.privovio.newsflash.module.DECIMAL_FORMATTER_TENTHS_PERCENTAGE
import com.privovio.newsflash.module.newsflash.ColorCollection
import com.privovio.newsflash.module.usecase.stockproperty.formatPrice

class GroupPriceViewHolder(
    private val binding: ItemGroupPriceBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Inflates with attachToParent false, because the RecyclerView attaches the row itself.
     */
    constructor(viewGroup: ViewGroup) : this(
        ItemGroupPriceBinding.inflate(viewGroup.layoutInflater, viewGroup, false)
    )

    fun bind(item: GroupPriceLayoutData) {
        binding.groupPricePrice.text = item.category.formatPrice(item.price)
        binding.groupPricePrice.setTextColor(item.priceColor)
        binding.groupPriceVolume.text = item.totalVolume.toString()
        // A fraction is scaled before formatting, so 0.125 becomes 12.5.
        binding.groupPriceVolumePercentage.text =
            DECIMAL_FORMATTER_TENTHS_PERCENTAGE.format(item.volumePercentage * 100) // 要*100

        // Float division avoids integer truncation: a bid volume of 30 out of 120 gives 0.25 for
        // the first bar segment.
        val bidBarPercent: Float = item.bidVolume.toFloat() / item.totalVolume
        binding.groupPriceBidQtyPercentageGuideline.setGuidelinePercent(bidBarPercent)

        // Despite its name, this value holds the neutral share.
        val askBarPercent: Float = item.neutralVolume.toFloat() / item.totalVolume
        // The guideline sits at the cumulative share so the segments stack: with a bid share of
        // 0.25 and a neutral share of 0.5 it lands at 0.75.
        binding.groupPriceNeutralPercentageGuideline.setGuidelinePercent(bidBarPercent + askBarPercent)

        // The floor of 0.01 keeps a visible sliver of bar when the relative volume is 0.
        val totalBarPercent: Float =
            item.relativeVolumePercentage.toFloat().coerceAtLeast(0.01f)
        binding.groupPriceTotalQtyPercentageGuideline.setGuidelinePercent(totalBarPercent)

        binding.groupPriceState.apply {
            // Every branch that has no highlight sets the background to null, so that a recycled
            // row does not keep a colour from its previous status.
            when (item.status) {
                Status.NOTHING -> {
                    setText("")
                    itemView.background = null
                }
                Status.RESISTANCE -> {
                    setText("壓")
                    setTextColor(ColorCollection.PRICE_GO_DOWN)

                    itemView.setBackgroundColor(Color.parseColor("#273328"))
                }
                Status.SUPPORT -> {
                    setText("撐")
                    setTextColor(ColorCollection.PRICE_GO_UP)

                    itemView.setBackgroundColor(Color.parseColor("#432d2d"))
                }
                Status.AVERAGE -> {
                    setText("均")
                    setTextColor(Color.WHITE)

                    itemView.background = null
                }
                Status.NOW -> {
                    setText("現")
                    setTextColor(ContextCompat.getColor(itemView.context, R.color.now_price))

                    itemView.setBackgroundColor(Color.parseColor("#414141"))
                }
                Status.OPEN -> {
                    setText("開")
                    setTextColor(Color.WHITE)

                    itemView.background = null
                }
            }
        }
    }
}
