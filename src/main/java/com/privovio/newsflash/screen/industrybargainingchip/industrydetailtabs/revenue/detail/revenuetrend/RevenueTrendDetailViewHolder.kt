/*
 * Fills one row view from a RevenueTrendDetail, turning the date and the three revenue averages
 * into text with shared extensions. The adapter creates one holder per row view and calls bindTo
 * whenever a position is shown.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.revenuetrend

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemRevenueTrendDetailBinding
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.extension.toyyyyMMSlash

class RevenueTrendDetailViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Bound once per holder, so each rebind only sets text and does no new view lookups.
     */
    private val binding = ItemRevenueTrendDetailBinding.bind(itemView)

    fun bindTo(detail: RevenueTrendDetail) = with(binding) {

        dateTextView.text = detail.date.toyyyyMMSlash()
        // All three averages pass decimalCount = 1, so the columns share one precision.
        threeMonthsAvgTextView.text = detail.threeMonthsAvgRevenue.toNumberFormat(decimalCount = 1)
        sixMonthsAvgTextView.text = detail.sixMonthsAvgRevenue.toNumberFormat(decimalCount = 1)
        twelvesMonthsAvgTextView.text = detail.twelvesMonthsAvgRevenue.toNumberFormat(decimalCount = 1)
    }

}
