/*
 * Fills one table row from an AnnualTrendDetail: the month goes into the date cell and each of the
 * five revenue figures into its year's cell, formatted to one decimal place.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.annualtrend

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemAnnualTrendDetailBinding
import com.privovio.newsflash.extension.toNumberFormat

class AnnualTrendDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The binding is made once per holder and reused on every later bind as RecyclerView recycles
     * the view.
     */
    private val binding: ItemAnnualTrendDetailBinding = ItemAnnualTrendDetailBinding.bind(itemView)

    fun bindTo(detail: AnnualTrendDetail) {
        binding.dateTextView.setText(detail.month)
        // All five figures share this formatting and pass "-" as the text shown for values the
        // formatter treats as not valid.
        binding.thisYearTextView.setText(detail.thisYearsMonthlyRevenue.toNumberFormat(decimalCount = 1, notValidText = "-"))
        binding.aYearAgoTextView.setText(detail.aYearAgoMonthlyRevenue.toNumberFormat(decimalCount = 1, notValidText = "-"))
        binding.twoYearsAgoTextView.setText(detail.twoYearsAgoMonthlyRevenue.toNumberFormat(decimalCount = 1, notValidText = "-"))
        binding.threeYearsAgoTextView.setText(detail.threeYearsAgoMonthlyRevenue.toNumberFormat(decimalCount = 1, notValidText = "-"))
        binding.fourYearsAgoTextView.setText(detail.fourYearsAgoMonthlyRevenue.toNumberFormat(decimalCount = 1, notValidText = "-"))
    }
}
