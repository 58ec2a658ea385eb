/*
 * Fills one inflated row layout with a row's month and its five yearly revenue values, looking up
 * the views once through a generated view binding.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.annualtrend

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemAnnualTrendDetailBinding
import com.privovio.newsflash.extension.toNumberFormat

class AnnualTrendDetailViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Bound once per holder, so a recycled row reuses the same view references instead of looking
     * them up on each bind.
     */
    private val binding = ItemAnnualTrendDetailBinding.bind(itemView)

    fun bindTo(detail: AnnualTrendDetail) {
        binding.dateTextView.text = detail.month
        // All five revenues are formatted the same way, with one decimal place and "-" as the
        // not-valid text.
        binding.thisYearTextView.text = detail.thisYearsMonthlyRevenue.toNumberFormat(decimalCount = 1, notValidText = "-")
        binding.aYearAgoTextView.text = detail.aYearAgoMonthlyRevenue.toNumberFormat(decimalCount = 1, notValidText = "-")
        binding.twoYearsAgoTextView.text = detail.twoYearsAgoMonthlyRevenue.toNumberFormat(decimalCount = 1, notValidText = "-")
        binding.threeYearsAgoTextView.text = detail.threeYearsAgoMonthlyRevenue.toNumberFormat(decimalCount = 1, notValidText = "-")
        binding.fourYearsAgoTextView.text = detail.fourYearsAgoMonthlyRevenue.toNumberFormat(decimalCount = 1, notValidText = "-")
    }
}
