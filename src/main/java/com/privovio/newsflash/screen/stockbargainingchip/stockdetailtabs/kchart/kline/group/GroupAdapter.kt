/*
 * Displays GroupItem buttons and reports taps the same way as the period list: holders send their
 * current position back, and it is range-checked, mapped to the item and passed to the optional
 * listener.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.group

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.R
import com.privovio.tools_android.extension.inflate

class GroupAdapter(private val groupEventListener: ((GroupItem) -> Unit)? = null) :
    ListAdapter<GroupItem, GroupViewHolder>(GroupItemCallback()) {

    /**
     * Ignores NO_POSITION (-1) and stale indexes past itemCount; a disabled item still reaches the
     * listener.
     */
    private val onPositionEventListener = { clickPosition: Int ->
        if (clickPosition in 0 until itemCount) {
            groupEventListener?.invoke(getItem(clickPosition))
        }
        Unit
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val view = parent.inflate(R.layout.item_k_group)
        return GroupViewHolder(view)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.bind(getItem(position), onPositionEventListener)
    }

    override fun onViewRecycled(holder: GroupViewHolder) {
        super.onViewRecycled(holder)
        holder.recycle()
    }
}
