/*
 * Binds one cost row: the name and checked state go on the CheckedTextView, and the color goes on
 * the line view. One click listener set in init toggles the check on screen, then passes the
 * current position to the callback stored by the last bind.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.cost

import android.view.View
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemKCostSettingBinding

/**
 * 編輯 k 線 成本顯示
 */
class CostViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private var onPositionEventListener: ((Int) -> Unit)? = null
    private val binding = ItemKCostSettingBinding.bind(itemView)

    init {
        binding.costCheckedTextView.setOnClickListener {
            (it as CheckedTextView).toggle()
            // The position may be NO_POSITION, which the adapter's range check drops.
            onPositionEventListener?.invoke(bindingAdapterPosition)
        }
    }

    fun bind(item: CostItem, onPositionEventListener: ((Int) -> Unit)?) {
        this.onPositionEventListener = onPositionEventListener
        binding.run {
            costCheckedTextView.apply {
                text = item.name
                isChecked = item.isSelected
            }
            colorLineView.setBackgroundColor(item.dataColor)
        }
    }

    fun recycle() {
        onPositionEventListener = null
    }
}
