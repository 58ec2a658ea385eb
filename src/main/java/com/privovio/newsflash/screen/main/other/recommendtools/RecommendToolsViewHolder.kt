/*
 * Holds one recommended-tool row. Its bind sets the name and icon and stores the position
 * callback, which the click listener registered once in init calls with bindingAdapterPosition. A
 * click before the first bind does nothing because the callback is still null.
 */
package com.privovio.newsflash.screen.main.other.recommendtools

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemRecommendToolsBinding

class RecommendToolsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var onPositionListener: ((Int) -> Unit)? = null
    private val binding = ItemRecommendToolsBinding.bind(itemView)

    init {
        itemView.setOnClickListener {
            onPositionListener?.invoke(bindingAdapterPosition)
        }
    }
    fun bind(item: RecommendToolsItem, onPositionListener: ((Int) -> Unit)?) {
        this.onPositionListener = onPositionListener
        binding.apply {
            titleTextView.text = item.name
            iconImageView.setImageResource(item.drawable)
        }
    }
}
