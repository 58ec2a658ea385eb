/*
 * Binds a KSplitGroupItem to an item_k_group view and reports clicks by adapter position. The
 * click handler is set once in init and calls whatever callback the latest bind stored. Because
 * the position is read at click time, a row that moved still reports where it is now.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.group.split

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemKGroupBinding

class KSplitGroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ItemKGroupBinding.bind(itemView)

    private var onPositionEventListener: ((position: Int) -> Unit)? = null

    init {
        binding.root.setOnClickListener {
            onPositionEventListener?.invoke(bindingAdapterPosition)
        }
    }

    fun bind(item: KSplitGroupItem, onPositionEventListener: ((position: Int) -> Unit)?) {
        this.onPositionEventListener = onPositionEventListener

        binding.groupLinearLayout.isSelected = item.isSelected

        binding.groupTextView.apply {
            text = item.name
            isSelected = item.isSelected
        }
    }

    fun recycle() {
        // Cleared so that clicks on a recycled view do nothing until the view is bound again.
        onPositionEventListener = null
    }
}
