/*
 * Shows ViewItems in a ListAdapter that diffs with ViewItemCallback and gives every Switch its own
 * view type and holder. A single listener, passed to each holder on bind, turns a holder event at
 * a position into a ViewAction for the optional callback.
 */
package com.privovio.newsflash.screen.notificationconsole

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class ViewItemAdapter(
    private val onViewActionListener: ((ViewAction) -> Unit)?
) : ListAdapter<ViewItem, ItemViewHolder>(ViewItemCallback()) {

    private val onItemEventListener: (ItemViewHolder.ItemEvent, Int) -> Unit =
        { itemEvent: ItemViewHolder.ItemEvent, position: Int ->
            if (position in (0 until itemCount)) {
                val viewItem = getItem(position)
                // Open and Close become Toggle actions carrying the row's pushType. Any other
                // event gives null and is not forwarded.
                val viewAction: ViewAction? = when (viewItem) {
                    is ViewItem.Switch -> when (itemEvent) {
                        ItemViewHolder.ItemEvent.Open -> ViewAction.Toggle.Open(viewItem.pushType)
                        ItemViewHolder.ItemEvent.Close -> ViewAction.Toggle.Close(viewItem.pushType)
                        else -> null
                    }
                }
                if (viewAction != null) {
                    onViewActionListener?.invoke(viewAction)
                }
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return when (viewType) {
            // getItemViewType returns this value for every Switch, so the exception is reached
            // only when the two mappings disagree.
            SwitchViewHolder.VIEW_TYPE -> {
                SwitchViewHolder(parent)
            }
            else -> {
                throw IllegalArgumentException("unknown viewType: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val viewItem = getItem(position)
        holder.bind(viewItem, onItemEventListener)
    }

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed ViewItem, so adding a subclass forces a new
        // branch here.
        return when (getItem(position)) {
            is ViewItem.Switch -> SwitchViewHolder.VIEW_TYPE
        }
    }
}
