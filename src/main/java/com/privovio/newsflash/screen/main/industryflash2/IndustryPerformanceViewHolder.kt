/*
 * Renders one industry row: a trimmed name, the price change as a one-decimal percentage, and a
 * bar. The bar's colour follows the sign of the change and its height follows barHeightPercentage;
 * the number and the bar both animate on every bind. Clicks go out by adapter position through a
 * callback that bind stores and recycle clears, so a recycled view reports nothing until it is
 * bound again.
 */
package com.privovio.newsflash.screen.main.industryflash2

import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemIndustryPerformanceBinding
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.extension.updateConstraintSet
import com.privovio.newsflash.module.StockUtils

class IndustryPerformanceViewHolder(
    val binding: ItemIndustryPerformanceBinding
) : RecyclerView.ViewHolder(binding.root) {

    private var onItemEventListener: ((position: Int) -> Unit)? = null

    init {
        itemView.setOnClickListener {
            onItemEventListener?.invoke(bindingAdapterPosition)
        }
    }

    fun bind(item: IndustryPerformance, onItemEventListener: (position: Int) -> Unit) {
        this.onItemEventListener = onItemEventListener
        binding.apply {
            val displayName = item.industry.displayName
            // The text before the first hyphen is removed together with that hyphen, so "A-B-C"
            // shows as "B-C". A name with no hyphen has no "name-" to replace and stays unchanged.
            val lastElement = displayName.split("-").firstOrNull() ?: ""
            val displayNameWithoutReport = displayName.replace("$lastElement-", "")

            industryNameTextView.text = displayNameWithoutReport
            quotePriceTextView.text = "${item.priceQuote.toNumberFormat(decimalCount = 1)}%"

            val color = StockUtils.getRelativePriceColor(item.priceQuote)

            quotePriceTextView.setTextColor(color)
            performanceBarView.setBackgroundColor(color)

            quotePriceTextView.startAnimation(
                AnimationUtils.loadAnimation(binding.root.context, R.anim.bar_number_alpha)
            )
            performanceBarView.startAnimation(
                AnimationUtils.loadAnimation(binding.root.context, R.anim.bar_scale)
            )

            performanceBarContainerConstraintLayout.updateConstraintSet {
                // The 0.95 factor leaves headroom in the container, so a barHeightPercentage of
                // 0.5 sets the bar to 0.475 of the container's height.
                constrainPercentHeight(performanceBarView.id, item.barHeightPercentage * 0.95f)
            }
        }
    }

    fun recycle() {
        this.onItemEventListener = null
    }
}
