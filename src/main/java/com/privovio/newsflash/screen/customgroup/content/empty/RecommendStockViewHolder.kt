/*
 * Binds one recommended-stock row: its order, name, code, coloured price and daily change, a badge
 * with the change since the announcement, and the state of the add button. The click listener is
 * attached once in init and reads a callback field that bind replaces and recycle clears. As a
 * result, taps reach the adapter only while the holder is bound.
 */
package com.privovio.newsflash.screen.customgroup.content.empty

import android.content.res.ColorStateList
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemRecommendStockBinding
import com.privovio.newsflash.extension.applyPriceColor
import com.privovio.newsflash.extension.applyQuoteChangeColor
import com.privovio.newsflash.extension.getCompatColor
import com.privovio.newsflash.extension.toRateNumberFormat
import com.privovio.publicfeature.stockproperty.usecase.StockCategory

class RecommendStockViewHolder(
    private val binding: ItemRecommendStockBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Held as a field so the listener set once in init calls whatever bind last supplied.
     */
    private var onPositionEventListener: ((position: Int) -> Unit)? = null

    init {
        binding.isAddedImageView.setOnClickListener {
            // The position is read at tap time, so it reflects the row's current place and can be
            // -1 just after removal.
            onPositionEventListener?.invoke(bindingAdapterPosition)
        }
    }

    fun bind(item: RecommendStockItem, onPositionEventListener: (position: Int) -> Unit) {
        this.onPositionEventListener = onPositionEventListener

        binding.stockOrderTextView.text = item.order.toString()
        binding.stockNameTextView.text = item.stockName
        binding.stockIdTextView.text = item.stockId
        binding.priceTextView.applyPriceColor(StockCategory.STOCK, item.price, item.quoteChange)

        binding.quoteChangeTextView.applyQuoteChangeColor(item.quoteChange)

        val materialButton = binding.revenueQuoteAfterMaterialButton

        //背景
        materialButton.text = item.quoteChangeAfterAnnouncement.toRateNumberFormat(decimalCount = 1).removeSuffix("%")
        // The badge has five bands by rate. At or above 0.1 it is a red filled pill with white
        // text. Above 0 it has red text only, and exactly 0 gives white text. Down to -0.1 it has
        // green text, and below that it is a green filled pill. For example, 0.05 gives red text
        // on no background. A NaN rate fails every test and takes the last branch.
        if (item.quoteChangeAfterAnnouncement >= 0.1) {
            materialButton.setBackgroundResource(R.drawable.background_rounded_rectangle_60dp)
            materialButton.backgroundTintList =
                ColorStateList.valueOf(materialButton.context.getCompatColor(R.color.rise_red))
            materialButton.setTextColor(materialButton.context.getCompatColor(R.color.white))
            materialButton.iconTint =
                ColorStateList.valueOf(materialButton.context.getCompatColor(R.color.white))
        } else if (item.quoteChangeAfterAnnouncement > 0.0) {
            // Clearing the background removes a pill left by an earlier bind of this recycled
            // holder.
            materialButton.background = null
            materialButton.setTextColor(materialButton.context.getCompatColor(R.color.rise_red))
            materialButton.iconTint =
                ColorStateList.valueOf(materialButton.context.getCompatColor(R.color.rise_red))
        } else if (item.quoteChangeAfterAnnouncement == 0.0) {
            // No icon tint is set because the icon below is null for a zero rate.
            materialButton.background = null
            materialButton.setTextColor(materialButton.context.getCompatColor(R.color.white))
        } else if (item.quoteChangeAfterAnnouncement >= -0.1) {
            materialButton.background = null
            materialButton.setTextColor(materialButton.context.getCompatColor(R.color.down_green))
            materialButton.iconTint =
                ColorStateList.valueOf(materialButton.context.getCompatColor(R.color.down_green))
        } else {
            materialButton.setBackgroundResource(R.drawable.background_rounded_rectangle_60dp)
            materialButton.backgroundTintList =
                ColorStateList.valueOf(materialButton.context.getCompatColor(R.color.tag_down_green))
            materialButton.setTextColor(materialButton.context.getCompatColor(R.color.white))
            materialButton.iconTint =
                ColorStateList.valueOf(materialButton.context.getCompatColor(R.color.white))
        }

        //icon
        val icon = when {
            // The arrow follows only the sign, so 0.0 and NaN get no icon, which also clears an
            // earlier one.
            item.quoteChangeAfterAnnouncement > 0.0 -> {
                ResourcesCompat.getDrawable(
                    materialButton.resources,
                    R.drawable.ic_triangle_rise,
                    null
                )
            }
            item.quoteChangeAfterAnnouncement < 0.0 -> {
                ResourcesCompat.getDrawable(
                    materialButton.resources,
                    R.drawable.ic_triangle_down,
                    null
                )
            }
            else -> {
                null
            }
        }
        materialButton.icon = icon

        //加入自選股鈕
        binding.isAddedImageView.isActivated = item.isSelected
    }

    /**
     * With the callback cleared, a recycled holder forwards no taps until bind sets a new one.
     */
    fun recycle() {
        onPositionEventListener = null
    }
}
