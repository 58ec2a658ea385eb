/*
 * Shows custom group items in a ListAdapter diffed by EditCustomGroupContentItemCallback. Every
 * holder is bound with one shared position-based callback, which the adapter turns into the item
 * at that position before calling the optional listener.
 */
package com.privovio.newsflash.screen.rooteditcustomgroup.rooteditcustomgroupcontent.editcustomgroupcontent

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

/**
 * 編輯自訂分類 adapter
 *
 * @property editCustomGroupContentEventListener 想監聽的事件
 */
class EditCustomGroupContentAdapter(
    private val editCustomGroupContentEventListener: ((EditCustomGroupContentEvent, EditCustomGroupContentViewHolder, EditCustomGroupContentItem) -> Unit)? = null
) : ListAdapter<EditCustomGroupContentItem, EditCustomGroupContentViewHolder>(EditCustomGroupContentItemCallback()) {

    /**
     * 使用 listener 回傳位置
     */
    private val onPositionEventListener = { event: EditCustomGroupContentEvent, viewHolder: EditCustomGroupContentViewHolder, position: Int ->
        if (position in 0 until itemCount) {
            // Positions outside the list, such as -1 or an index past the end after the list
            // shrank, are dropped before getItem, so they never reach the listener.
            editCustomGroupContentEventListener?.let { it(event, viewHolder, getItem(position)) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditCustomGroupContentViewHolder {
        return EditCustomGroupContentViewHolder(parent)
    }

    override fun onBindViewHolder(holder: EditCustomGroupContentViewHolder, position: Int) {
        holder.bind(getItem(position), onPositionEventListener)
    }

    override fun onViewRecycled(holder: EditCustomGroupContentViewHolder) {
        holder.recycle()
    }
}
