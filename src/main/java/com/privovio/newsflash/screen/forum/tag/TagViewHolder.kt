/*
 * Holder for one mention tag row, showing the stock key and name with its chart image. The click
 * listener is installed once and reads the callback and the position at click time, so bind only
 * swaps the callback and recycle clears it.
 */
package com.privovio.newsflash.screen.forum.tag

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemStockTagBinding
import com.privovio.newsflash.module.glide.displayStockTag
import com.privovio.newsflash.module.usecase.forum.MentionTag
import com.privovio.tools_android.extension.inflate

class TagViewHolder(viewGroup: ViewGroup) : RecyclerView.ViewHolder(viewGroup.inflate(R.layout.item_stock_tag)) {

    companion object {
        /**
         * The adapter reports this as the type of every row, and the shared pool caps recycled
         * views under the same value.
         */
        const val VIEW_TYPE: Int = 6553
    }

    private var onPositionEventListener: ((TagEvent, Int) -> Unit)? = null
    private val binding: ItemStockTagBinding = ItemStockTagBinding.bind(itemView)

    init {
        binding.tagLinearLayout.setOnClickListener {
            onPositionEventListener?.invoke(TagEvent.ViewStock, bindingAdapterPosition)
        }
    }

    fun bind(
        item: MentionTag,
        onPositionEventListener: (TagEvent, Int) -> Unit
    ) {
        this.onPositionEventListener = onPositionEventListener

        // Shows the key and name separated by a space; for example, key ABC with name Foo displays
        // as "ABC Foo".
        binding.tagTextView.text = "${item.commKey} ${item.commName}"
        binding.tagImageView.displayStockTag(item.commKey)
    }

    fun recycle() {
        onPositionEventListener = null
    }
}
