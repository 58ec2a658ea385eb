/*
 * Holds one inflated row that shows a property title and value, with an arrow icon shown only for
 * clickable types. The row's click handler is installed once, at construction. On each click it
 * calls whichever position listener the latest bind stored, so a recycled holder reports to the
 * current callback.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.basicinformation

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemBasicInformationBinding
import com.privovio.newsflash.extension.layoutInflater

class PropertyViewHolder(
    private val binding: ItemBasicInformationBinding
) : RecyclerView.ViewHolder(binding.root) {

    constructor(viewGroup: ViewGroup) : this(
        ItemBasicInformationBinding
            .inflate(
                viewGroup.layoutInflater,
                viewGroup,
                false
            )
    )

    private var onPositionClickListener: ((Int) -> Unit)? = null

    /**
     * bindingAdapterPosition is read when the click happens, not stored at bind time, so a row
     * that has moved still reports its current index. Before the first bind the listener is null,
     * and clicks do nothing.
     */
    init {
        with(binding) {
            root.setOnClickListener {
                onPositionClickListener?.invoke(bindingAdapterPosition)
            }
        }
    }

    fun bind(
        item: PropertyItem,
        onPositionClickListener: (Int) -> Unit
    ) {
        // The init click handler looks this up on every click.
        this.onPositionClickListener = onPositionClickListener
        with(binding) {
            infoTitleTextView.text = item.title
            infoValueTextView.text = item.value
            goImageView.visibility = if (item.type.isClickable) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
