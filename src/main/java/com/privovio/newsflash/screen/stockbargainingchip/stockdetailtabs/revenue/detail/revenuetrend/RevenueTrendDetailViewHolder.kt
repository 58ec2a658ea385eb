/*
 * Writes one revenue trend row into its item views through the generated view binding. The adapter
 * calls bindTo each time a position is bound, so the same holder is refilled as the list scrolls.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.revenuetrend

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemRevenueTrendDetailBinding
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.extension.toyyyyMMSlash

class RevenueTrendDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The binding is built once per holder, so view lookups are not repeated on every bind.
     */
    private val binding: ItemRevenueTrendDetailBinding =
        ItemRevenueTrendDetailBinding.bind(itemView)

    fun bindTo(detail: RevenueTrendDetail) {
        with(binding) {
            dateTextView.text = detail.date.toyyyyMMSlash()
            // All three averages are formatted the same way, with one decimal place.
            threeMonthsAvgTextView.text = detail.threeMonthsAvgRevenue.toNumberFormat(decimalCount = 1)
            sixMonthsAvgTextView.text = detail.sixMonthsAvgRevenue.toNumberFormat(decimalCount = 1)
            twelvesMonthsAvgTextView.text = detail.twelvesMonthsAvgRevenue.toNumberFormat(decimalCount = 1)
        }

    }
}
