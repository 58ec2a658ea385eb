/*
 * Displays a list of YoyDetail rows. Each submitted list is diffed against the current one with
 * YoyDetail.DiffCallback. New rows inflate item_yoy_detail into a YoyDetailViewHolder, and binding
 * passes the row at that position to bindTo.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.yoy

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.R
import com.privovio.tools_android.extension.inflate

class YoyDetailAdapter : ListAdapter<YoyDetail, YoyDetailViewHolder>(YoyDetail.DiffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YoyDetailViewHolder {
        // RecyclerView attaches item views itself, so the view must not be attached here.
        val view = parent.inflate(R.layout.item_yoy_detail, attachToRoot = false)
        return YoyDetailViewHolder(view)
    }

    override fun onBindViewHolder(holder: YoyDetailViewHolder, position: Int) {
        holder.bindTo(getItem(position))
    }
}
