/*
 * Binds one chart type row, whose root view shows the type name and one of two background colors
 * by selection. The click listener is attached once at creation and forwards the holder's current
 * position to whichever callback the last onBind stored; recycle clears that callback.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.root

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemKMainChartTypeBinding
import com.privovio.newsflash.extension.getCompatColor

class MainChartTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding: ItemKMainChartTypeBinding = ItemKMainChartTypeBinding.bind(itemView)
    private var onPositionClickedListener: ((Int) -> Unit)? = null

    init {
        binding.root.setOnClickListener {
            // The position is read when the click happens, not at bind time, so it stays right
            // after rows move. It may be NO_POSITION, which the adapter's callback filters out.
            onPositionClickedListener?.invoke(bindingAdapterPosition)
        }
    }

    fun onBind(item: MainChartTypeItem, onPositionClickedListener: ((Int) -> Unit)?) {
        this.onPositionClickedListener = onPositionClickedListener
        with(binding.root) {
            text = item.typeName
            val color = if (item.isSelected) {
                context.getCompatColor(R.color.color_757575)
            } else {
                context.getCompatColor(R.color.color_333333)
            }
            setBackgroundColor(color)
        }
    }

    fun recycle() {
        onPositionClickedListener = null
    }
}
