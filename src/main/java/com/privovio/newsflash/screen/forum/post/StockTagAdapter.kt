/*
 * Shows the post page's stock tag row as a list of StockTagItem: tag chips, an add button and a
 * search box, each kind with its own view type and holder. Holders turn clicks, text changes,
 * focus loss and delete presses into ItemEvent. The adapter pairs each event with the item bound
 * at that position before passing it to onItemEvent. Listeners are attached once, when a holder is
 * created, and only the callback they call is replaced on each bind.
 */
package com.privovio.newsflash.screen.forum.post

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemAddStockTagBinding
import com.privovio.newsflash.databinding.ItemEditingStockTagBinding
import com.privovio.newsflash.databinding.ItemTagQueryBinding
import com.privovio.newsflash.extension.getLayoutInflater

/**
 * 發文頁的股票標籤列：已標記的股票、新增按鈕或搜尋框
 */
class StockTagAdapter(
    private val onItemEvent: (StockTagItem, StockTagItemViewHolder.ItemEvent) -> Unit
) : ListAdapter<StockTagItem, StockTagItemViewHolder>(StockTagItemCallback()) {

    /**
     * The when has no else, so a new StockTagItem subtype must get a view type here or this stops
     * compiling.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is StockTagItem.StockTag -> VIEW_TYPE_TAG
        StockTagItem.AddTag -> VIEW_TYPE_ADD
        StockTagItem.TagQuery -> VIEW_TYPE_QUERY
    }

    /**
     * Any type other than ADD or QUERY, that is VIEW_TYPE_TAG, gets the editing-tag holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockTagItemViewHolder {
        val inflater = parent.getLayoutInflater()
        return when (viewType) {
            VIEW_TYPE_ADD -> AddTagViewHolder(ItemAddStockTagBinding.inflate(inflater, parent, false).root)
            VIEW_TYPE_QUERY -> TagQueryViewHolder(ItemTagQueryBinding.inflate(inflater, parent, false).root)
            else -> EditingTagViewHolder(ItemEditingStockTagBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: StockTagItemViewHolder, position: Int) {
        val item = getItem(position)
        // Set anew on every bind so a recycled holder reports the item it now shows, not the one
        // it showed before.
        holder.onItemEvent = { event -> onItemEvent(item, event) }
        holder.bind(item)
    }

    /**
     * Both checks use equals. A StockTag whose name changes therefore counts as a different item,
     * while AddTag and TagQuery, being objects, always match themselves.
     */
    private class StockTagItemCallback : DiffUtil.ItemCallback<StockTagItem>() {
        override fun areItemsTheSame(oldItem: StockTagItem, newItem: StockTagItem): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: StockTagItem, newItem: StockTagItem): Boolean =
            oldItem == newItem
    }

    companion object {
        private const val VIEW_TYPE_TAG = 0
        private const val VIEW_TYPE_ADD = 1
        private const val VIEW_TYPE_QUERY = 2
    }
}

/**
 * 股票標籤列的 ViewHolder
 */
abstract class StockTagItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Null until the first bind; events sent before then are dropped.
     */
    internal var onItemEvent: ((ItemEvent) -> Unit)? = null

    abstract fun bind(item: StockTagItem)

    protected fun send(event: ItemEvent) {
        onItemEvent?.invoke(event)
    }

    sealed class ItemEvent {
        object Click : ItemEvent()

        data class Query(val query: String) : ItemEvent()

        object LostQueryFocus : ItemEvent()

        /**
         * 在空的搜尋框按下刪除鍵
         */
        object RemoveLastTag : ItemEvent()
    }
}

private class EditingTagViewHolder(
    private val binding: ItemEditingStockTagBinding
) : StockTagItemViewHolder(binding.root) {

    init {
        itemView.setOnClickListener { send(ItemEvent.Click) }
    }

    override fun bind(item: StockTagItem) {
        // Items that are not StockTag show empty text.
        binding.editingStockTagTextView.text = (item as? StockTagItem.StockTag)?.name.orEmpty()
    }
}

private class AddTagViewHolder(itemView: View) : StockTagItemViewHolder(itemView) {

    init {
        itemView.setOnClickListener { send(ItemEvent.Click) }
    }

    override fun bind(item: StockTagItem) = Unit
}

/**
 * 搜尋股票的輸入框；itemView 即為 EditText
 */
class TagQueryViewHolder(itemView: EditText) : StockTagItemViewHolder(itemView) {

    init {
        // Sent on every change, including when the box is emptied; a null Editable becomes the
        // empty string.
        itemView.doAfterTextChanged { send(ItemEvent.Query(it?.toString().orEmpty())) }
        itemView.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) send(ItemEvent.LostQueryFocus)
        }
        // Only a key-down delete in an empty box is consumed, as RemoveLastTag. Otherwise
        // returning false lets the EditText handle the key, so a delete with text just removes a
        // character.
        itemView.setOnKeyListener { view, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN &&
                (view as EditText).text.isEmpty()
            ) {
                send(ItemEvent.RemoveLastTag)
                true
            } else {
                false
            }
        }
    }

    /**
     * A fresh query box takes focus so the user can type right away.
     */
    override fun bind(item: StockTagItem) {
        itemView.requestFocus()
    }
}
