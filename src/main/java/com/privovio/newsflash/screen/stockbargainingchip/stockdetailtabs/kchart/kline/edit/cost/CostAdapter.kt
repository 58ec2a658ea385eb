/*
 * Shows cost items in a RecyclerView list. Each holder reports a tap by adapter position, and the
 * adapter maps that position back to the current CostItem before calling the optional listener.
 * Holders drop their callback when they are recycled.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.cost

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.R
import com.privovio.tools_android.extension.inflate

class CostAdapter(private val costEventListener: ((CostItem) -> Unit)? = null) :
    ListAdapter<CostItem, CostViewHolder>(CostItemCallback()) {

    /**
     * Taps can report NO_POSITION (-1) or a stale index after the list changes, so only positions
     * inside 0 until itemCount reach the listener.
     */
    private val onPositionEventListener: (Int) -> Unit = { position ->
        if (position in 0 until itemCount) {
            costEventListener?.let { listener ->
                val item = getItem(position)
                listener.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CostViewHolder {
        return CostViewHolder(
            view = parent.inflate(
                R.layout.item_k_cost_setting
            )
        )
    }

    override fun onBindViewHolder(holder: CostViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onPositionEventListener)
    }

    override fun onViewRecycled(holder: CostViewHolder) {
        super.onViewRecycled(holder)
        holder.recycle()
    }
}
