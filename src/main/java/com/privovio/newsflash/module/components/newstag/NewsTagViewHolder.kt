/*
 * Holds one inflated tag row, shows a NewsTag's text and reports clicks as the holder's current
 * adapter position. bind must run before a click can do anything, and recycle clears the callback
 * again.
 */
package com.privovio.newsflash.module.components.newstag

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemNewsTagBinding
import com.privovio.newsflash.extension.layoutInflater

class NewsTagViewHolder(private val binding: ItemNewsTagBinding) :
    RecyclerView.ViewHolder(binding.root) {

    constructor(viewGroup: ViewGroup) : this(
        binding = ItemNewsTagBinding.inflate(
            viewGroup.layoutInflater,
            viewGroup,
            false
        )
    )

    private var onPositionClickListener: ((Int) -> Unit)? = null

    companion object {
        /**
         * The view type key under which NewsTagView caps its shared pool.
         */
        const val VIEW_TYPE = 146984
    }

    init {
        binding.root.setOnClickListener {
            // The position is read at click time, so it may be NO_POSITION; the adapter's callback
            // filters that out.
            onPositionClickListener?.invoke(bindingAdapterPosition)
        }
    }

    fun bind(
        item: NewsTag,
        onPositionClickListener: ((Int) -> Unit)?
    ) {
        this.onPositionClickListener = onPositionClickListener
        binding.nameTextView.setText(item.text)
    }

    fun recycle() {
        // After this, clicking a pooled holder does nothing until bind sets a callback again.
        onPositionClickListener = null
    }
}
