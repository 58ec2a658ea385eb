/*
 * Shows recommended stocks through ListAdapter, which diffs each submitted list against the
 * previous one. Every holder gets the same position callback. That callback turns a tapped row's
 * position into its current item for onItemEventListener, and recycling a holder clears it.
 */
package com.privovio.newsflash.screen.customgroup.content.empty

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.databinding.ItemRecommendStockBinding
import com.privovio.newsflash.extension.toViewBinding

/**
 * 評估/推薦的股票列表
 */
class RecommendStockAdapter(
    private val onItemEventListener: (RecommendStockItem) -> Unit
) : ListAdapter<RecommendStockItem, RecommendStockViewHolder>(object :
    DiffUtil.ItemCallback<RecommendStockItem>() {
    override fun areItemsTheSame(
        oldItem: RecommendStockItem,
        newItem: RecommendStockItem
    ): Boolean {
        // Rows are matched by stock code, so new prices for the same stock count as a change, not
        // a remove and insert.
        return oldItem.stockId == newItem.stockId
    }

    override fun areContentsTheSame(
        oldItem: RecommendStockItem,
        newItem: RecommendStockItem
    ): Boolean {
        // Data class equality compares every field, including isSelected, so toggling selection
        // rebinds the row.
        return oldItem == newItem
    }

}
) {

    // Out-of-range positions, such as -1 from an unbound holder, are ignored.
    private val onPositionEventListener: (position: Int) -> Unit = { position ->
        if (position in 0 until itemCount) {
            val item = getItem(position)
            onItemEventListener.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendStockViewHolder {
        val binding = parent.toViewBinding(ItemRecommendStockBinding::inflate)
        return RecommendStockViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecommendStockViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onPositionEventListener)
    }

    override fun onViewRecycled(holder: RecommendStockViewHolder) {
        holder.recycle()
    }
}
