/*
 * Binds one IndustryFlash row into a reused RecyclerView item. The constructor installs a single
 * root click listener, and each bindTo call replaces the callback that listener forwards to, so
 * clicks reach whichever callback was bound last. bindTo splits the industry name into a group
 * name and a division, then fills in the counts and the revenue figures. It maps
 * revenueInHistoryState to a text size and a badge, and maps quoteAfterAnnouncement to colours, a
 * background and an arrow icon. Those visual properties are set again on every bind so a recycled
 * view drops the previous row's look.
 */
package com.privovio.newsflash.screen.main.industryflash2

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemIndustryFlash2Binding
import com.privovio.newsflash.extension.getCompatColor
import com.privovio.newsflash.extension.getHighestInMonthSignColor
import com.privovio.newsflash.extension.getMonthlyRevenueYoySignColor
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.extension.toNumberFormatNoThousandths
import com.privovio.newsflash.extension.toRateNumberFormat
import com.privovio.newsflash.module.glide.displayStockTag

class IndustryFlashViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding: ItemIndustryFlash2Binding = ItemIndustryFlash2Binding.bind(itemView)
    /**
     * Held per bind; when it is null, clicks on the row do nothing.
     */
    private var onPositionClickListener: ((bindingAdapterPosition: Int) -> Unit)? = null

    init {
        binding.root.setOnClickListener {
            // The position is read when the click happens, not when the row is bound, so it stays
            // correct after items move; RecyclerView reports NO_POSITION (-1) if the item has been
            // removed.
            onPositionClickListener?.invoke(bindingAdapterPosition)
        }
    }

    /**
     * Each call overwrites the stored callback, so binding with no callback detaches the one a
     * previous row left behind.
     */
    fun bindTo(industry: IndustryFlash, onPositionClickListener: ((bindingAdapterPosition: Int) -> Unit)? = null, changed: Boolean = false) {
        this.onPositionClickListener = onPositionClickListener

        binding.quarterlyTrendImageView.run { displayStockTag(this, industry.id) }
        // Example: "Semiconductor-IC Design" gives the name "Semiconductor" and the division "IC
        // Design". A name with no hyphen comes back whole from split, the replace finds nothing,
        // and the division then repeats the full name.
        val industryName: String = industry.name.split("-").firstOrNull().orEmpty()
        binding.industryNameTextView.text = industryName
        binding.industryDivisionNameTextView.text = "${industry.name}".replace("$industryName-", "")
        binding.industryRiseQuantityTextView.text = "${industry.riseQuantity}家"
        binding.industryFallQuantityTextView.text = "${industry.fallQuantity}家"
        binding.monthlyRevenueYoyTextView.text = "${industry.monthlyRevenueYoy.toNumberFormat(false, 1)}%"
        binding.highestRevenueInMonthTextView.run {
            text = "${industry.highestRevenueInMonth}"
            setTextColor(industry.highestRevenueInMonth.getHighestInMonthSignColor(context))
        }

        // Both branches set a size, so a reused view never keeps the previous row's 13sp or 16sp;
        // a new high (1) or new low (-1) gets the smaller text.
        when (industry.revenueInHistoryState) {
            1, -1 -> {
                binding.highestRevenueInMonthTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            }
            else -> {
                binding.highestRevenueInMonthTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
        }

        binding.revenueInHistoryStateMaterialButton.run {
            // Only 0 hides the badge. Any other value shows it, but values other than ±1 get empty
            // text and a transparent tint.
            visibility = if (industry.revenueInHistoryState == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }

            text = when (industry.revenueInHistoryState) {
                -1 -> {
                    "創新低"
                }
                1 -> {
                    "創新高"
                }
                else -> ""
            }
            backgroundTintList = when (industry.revenueInHistoryState) {
                -1 -> ColorStateList.valueOf(context.getCompatColor(R.color.color_497122))
                1 -> ColorStateList.valueOf(context.getCompatColor(R.color.color_a52f27))
                else -> ColorStateList.valueOf(context.getCompatColor(android.R.color.transparent))
            }
        }

        binding.monthlyRevenueYoyTextView.run {
            text = "${industry.monthlyRevenueYoy.toNumberFormatNoThousandths(false, 1)}%"
            setTextColor(industry.monthlyRevenueYoy.getMonthlyRevenueYoySignColor(context))
        }
        val revenueQuoteAfter = industry.quoteAfterAnnouncement
        binding.revenueQuoteAfterMaterialButton.run {
            // Formatted as a rate with its trailing "%" removed; the direction is shown by the
            // icon chosen below.
            text = "${revenueQuoteAfter.toRateNumberFormat(false, 1).removeSuffix("%")}"

            // The checks run in order, so each branch covers the range left by the ones before it.
            // For example, 0.15 gives a red pill with white text, 0.05 red text with no
            // background, 0.0 white text with no icon, -0.05 green text, and -0.2 a green pill.
            val finalDrawable:Drawable? = when {
                revenueQuoteAfter >= 0.1 -> {
                    setBackgroundResource(R.drawable.background_rounded_rectangle_60dp)
                    backgroundTintList = ColorStateList.valueOf(context.getCompatColor(R.color.rise_red))
                    setTextColor(context.getCompatColor(R.color.white))
                    iconTint = ColorStateList.valueOf(context.getCompatColor(R.color.white))
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_triangle_rise, null)
                }
                revenueQuoteAfter > 0.0 -> {
                    // Clears any pill background set for an earlier row that reused this button.
                    background = null
                    setTextColor(context.getCompatColor(R.color.rise_red))
                    iconTint = ColorStateList.valueOf(context.getCompatColor(R.color.rise_red))
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_triangle_rise, null)
                }
                revenueQuoteAfter == 0.0 -> {
                    background = null
                    setTextColor(context.getCompatColor(R.color.white))
                    // No icon is shown for zero, so the iconTint left over from a previous bind
                    // has no effect.
                    null
                }
                revenueQuoteAfter >= -0.1 -> {
                    background = null
                    setTextColor(context.getCompatColor(R.color.down_green))
                    iconTint = ColorStateList.valueOf(context.getCompatColor(R.color.down_green))
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_triangle_down, null)
                }
                else -> {
                    setBackgroundResource(R.drawable.background_rounded_rectangle_60dp)
                    backgroundTintList = ColorStateList.valueOf(context.getCompatColor(R.color.tag_down_green))
                    setTextColor(context.getCompatColor(R.color.white))
                    iconTint = ColorStateList.valueOf(context.getCompatColor(R.color.white))
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_triangle_down, null)
                }
            }
            icon = finalDrawable
        }
    }
}
