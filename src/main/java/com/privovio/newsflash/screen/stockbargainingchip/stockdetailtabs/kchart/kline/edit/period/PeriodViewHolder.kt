/*
 * Binds one PeriodItem to a row view and forwards taps as positions. The click listener is set
 * once, while the callback it calls is swapped on bind and cleared on recycle.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.period

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemKPeriodSettingBinding

class PeriodViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private var onPositionEventListener: (Int.() -> Unit)? = null

    private val binding = ItemKPeriodSettingBinding.bind(itemView)

    init {
        // Reads the position at tap time, so it stays right after the row moves.
        binding.root.setOnClickListener {
            onPositionEventListener?.invoke(bindingAdapterPosition)
        }
    }


    fun bind(item: PeriodItem, onPositionEventListener: (Int.() -> Unit)?) {
        this.onPositionEventListener = onPositionEventListener
        binding.apply {
            // The else branch clears a highlight left over from an earlier selected item.
            root.background = if (item.isSelected) {
                ContextCompat.getDrawable(
                    root.context,
                    R.drawable.k_period_setting_background
                )
            } else {
                null
            }
            periodTextView.text = item.name
        }
    }

    fun recycle() {
        onPositionEventListener = null
    }
}
