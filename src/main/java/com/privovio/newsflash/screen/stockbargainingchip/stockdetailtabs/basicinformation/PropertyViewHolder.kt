/*
 * Shows one PropertyItem row: title, value, and an arrow only for clickable types. The click
 * handler is installed once at creation, while bind replaces the stored listener, so a recycled
 * holder reports taps to the listener from its latest bind.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.basicinformation

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemBasicInformationBinding
import com.privovio.newsflash.extension.layoutInflater

class PropertyViewHolder(
    private val binding: ItemBasicInformationBinding
) : RecyclerView.ViewHolder(binding.root) {

    private var onPositionClickListener: ((Int) -> Unit)? = null

    constructor(viewGroup: ViewGroup) : this(
        ItemBasicInformationBinding.inflate(viewGroup.layoutInflater, viewGroup, false)
    )

    init {
        binding.root.setOnClickListener {
            // Sends the current adapter position, which is -1 when the row is no longer bound; the
            // receiver has to range-check it.
            onPositionClickListener?.invoke(bindingAdapterPosition)
        }
    }

    fun bind(item: PropertyItem, onPositionClickListener: (Int) -> Unit) {
        this.onPositionClickListener = onPositionClickListener
        binding.infoTitleTextView.text = item.title
        binding.infoValueTextView.text = item.value
        binding.goImageView.isVisible = item.type.isClickable
    }
}
