/*
 * Shows custom group items in a list, diffed by EditCustomGroupItemCallback. Each bound view
 * holder receives one shared position-based listener. That listener turns a position into the
 * current item, then forwards the event, holder, item and this adapter to the optional constructor
 * callback.
 */
package com.privovio.newsflash.screen.rooteditcustomgroup.editcustomgroup

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

/**
 * 編輯自訂類股 adapter
 */
class EditCustomGroupAdapter(
    private val editCustomGroupEventListener: ((EditCustomGroupEvent, EditCustomGroupViewHolder, EditCustomGroupItem, EditCustomGroupAdapter) -> Unit)? = null
): ListAdapter<EditCustomGroupItem, EditCustomGroupViewHolder>(EditCustomGroupItemCallback()) {

    /**
     * Positions below zero or at or beyond itemCount are ignored silently. This keeps getItem from
     * throwing when a holder reports a stale position.
     */
    private val onPositionEventListener: (EditCustomGroupEvent, EditCustomGroupViewHolder, Int) -> Unit = { editCustomGroupEvent, editCustomGroupViewHolder, position ->
        if(position >= 0 && position < itemCount){
            // With no callback supplied, row events are simply dropped.
            editCustomGroupEventListener?.let {
                it.invoke(
                    editCustomGroupEvent,
                    editCustomGroupViewHolder,
                    getItem(position),
                    this
                )
            }
        }
    }

    /**
     * Only one view type exists, so every row uses the same holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditCustomGroupViewHolder = EditCustomGroupViewHolder(parent)

    override fun onBindViewHolder(holder: EditCustomGroupViewHolder, position: Int) {
        holder.bind(getItem(position), onPositionEventListener)
    }

    /**
     * Each holder is told before it is reused, so its recycle logic can run.
     */
    override fun onViewRecycled(holder: EditCustomGroupViewHolder) {
        holder.recycle()
    }
}
