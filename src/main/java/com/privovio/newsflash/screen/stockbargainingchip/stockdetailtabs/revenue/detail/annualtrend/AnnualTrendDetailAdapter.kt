/*
 * Shows a list of annual trend rows: ListAdapter diffs each submitted list with the row callback,
 * each row view is inflated from the row layout, and binding is handed to the view holder.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.annualtrend

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.R
import com.privovio.tools_android.extension.inflate

class AnnualTrendDetailAdapter : ListAdapter<AnnualTrendDetail, AnnualTrendDetailViewHolder>(AnnualTrendDetail.DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnualTrendDetailViewHolder {
        val view = parent.inflate(R.layout.item_annual_trend_detail, false)
        return AnnualTrendDetailViewHolder(view)
    }

    override fun onBindViewHolder(holder: AnnualTrendDetailViewHolder, position: Int) {
        val item = getItem(position)

        holder.bindTo(item)
    }
}
