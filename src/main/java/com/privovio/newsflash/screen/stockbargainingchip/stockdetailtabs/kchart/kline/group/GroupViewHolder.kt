/*
 * Binds one GroupItem to a button row, setting selection and activation flags on both the layout
 * and its text. Taps are forwarded as the holder's position through a callback that is swapped on
 * bind and cleared on recycle.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.group

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemKGroupBinding

class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private var onPositionEventListener: (Int.() -> Unit)? = null

    private val binding = ItemKGroupBinding.bind(itemView)

    init {
        binding.root.setOnClickListener {
            onPositionEventListener?.invoke(bindingAdapterPosition)
        }
    }


    /**
     * 綁定資料
     */
    fun bind(item: GroupItem, onPositionEventListener: (Int.() -> Unit)?) {
        this.onPositionEventListener = onPositionEventListener
        binding.apply {
            groupLinearLayout.isSelected = item.isSelected
            // Activated means disabled here; the view stays clickable, so disabled items still
            // send taps.
            groupLinearLayout.isActivated = item.isEnabled.not()
            groupTextView.text = item.name
            groupTextView.isSelected = item.isSelected
            groupTextView.isActivated = item.isEnabled.not()
        }
    }

    fun recycle() {
        onPositionEventListener = null
    }
}
