package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.annualtrend

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemAnnualTrendDetailBinding
import com.privovio.newsflash.extension.toNumberFormat

class AnnualTrendDetailViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Bound once per holder, so the view lookups are not repeated on every rebind.
     */
    private val binding = ItemAnnualTrendDetailBinding.bind(itemView)

    fun bindTo(detail: AnnualTrendDetail) {
        binding.dateTextView.text = detail.month
        // All five revenue columns use the same format: one fraction digit, with "-" passed as the
        // fallback text. Change them together so the columns stay aligned.
        binding.thisYearTextView.text = detail.thisYearsMonthlyRevenue.toNumberFormat(fractionDigits = 1, default = "-")
        binding.aYearAgoTextView.text = detail.aYearAgoMonthlyRevenue.toNumberFormat(fractionDigits = 1, default = "-")
        binding.twoYearsAgoTextView.text = detail.twoYearsAgoMonthlyRevenue.toNumberFormat(fractionDigits = 1, default = "-")
        binding.threeYearsAgoTextView.text = detail.threeYearsAgoMonthlyRevenue.toNumberFormat(fractionDigits = 1, default = "-")
        binding.fourYearsAgoTextView.text = detail.fourYearsAgoMonthlyRevenue.toNumberFormat(fractionDigits = 1, default = "-")
    }
}
