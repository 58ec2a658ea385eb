/*
 * Feeds AnnualTrendDetail rows to a RecyclerView: submitted lists are diffed with
 * AnnualTrendDetail.DiffCallback, each row inflates item_annual_trend_detail, and binding hands
 * the row at the given position to its view holder.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.annualtrend

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.R
import com.privovio.tools_android.extension.inflate

class AnnualTrendDetailAdapter :
    ListAdapter<AnnualTrendDetail, AnnualTrendDetailViewHolder>(AnnualTrendDetail.DiffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnualTrendDetailViewHolder {
        val view = parent.inflate(R.layout.item_annual_trend_detail, false)
        return AnnualTrendDetailViewHolder(view)
    }

    override fun onBindViewHolder(holder: AnnualTrendDetailViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindTo(item)
    }
}
