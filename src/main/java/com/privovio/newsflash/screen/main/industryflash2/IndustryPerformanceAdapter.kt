/*
 * Shows IndustryPerformance rows in a RecyclerView, creating one holder per inflated row binding.
 * Each bound holder gets one shared click callback that takes a position, looks up the item there
 * and passes both to the optional constructor listener.
 */
package com.privovio.newsflash.screen.main.industryflash2

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.databinding.ItemIndustryPerformanceBinding
import com.privovio.newsflash.extension.layoutInflater

/**
 * 產業列表
 */
class IndustryPerformanceAdapter(
    private val onItemEventListener: ((position: Int, item: IndustryPerformance) -> Unit)?
) : ListAdapter<IndustryPerformance, IndustryPerformanceViewHolder>(IndustryPerformanceItemCallback()) {

    private val onPositionItemEventListener: (position: Int) -> Unit = { position ->
        if (position in 0 until itemCount) {
            val data = getItem(position)
            onItemEventListener?.invoke(position, data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndustryPerformanceViewHolder {
        val layoutInflater = parent.layoutInflater
        val binding = ItemIndustryPerformanceBinding.inflate(layoutInflater, parent, false)
        return IndustryPerformanceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IndustryPerformanceViewHolder, position: Int) {
        val data = getItem(position)
        holder.bind(data, onPositionItemEventListener)
    }

    override fun onViewRecycled(holder: IndustryPerformanceViewHolder) {
        holder.recycle()
    }
}
