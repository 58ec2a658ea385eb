/*
 * Adapter that diffs each submitted list of YoyDetail rows with DiffCallback. It inflates an
 * item_yoy_detail view for each new holder and binds the row at each position.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.yoy

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.R
import com.privovio.tools_android.extension.inflate

class YoyDetailAdapter : ListAdapter<YoyDetail, YoyDetailViewHolder>(YoyDetail.DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YoyDetailViewHolder {
        val itemView = parent.inflate(R.layout.item_yoy_detail, false)
        return YoyDetailViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: YoyDetailViewHolder, position: Int) {
        // getItem reads from the adapter's most recently submitted list.
        holder.bindTo(getItem(position))
    }
}
