/*
 * Shows StockDetail rows in a RecyclerView, diffing each submitted list with the item callback and
 * its two shared payload markers. Full binds pass no change flags, while partial binds turn the
 * payloads into price and volume flags for the holder's bindChange. A click arrives as a position,
 * is checked against NO_POSITION and is looked up with getItem before it reaches the listener.
 * Recycled holders are told to release.
 */
package com.privovio.newsflash.screen.stockbargainingchip.detail

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * 個股詳細資訊列表
 *
 * @property onEventListener 監聽事件
 */
class StockDetailListAdapter(
    private val onEventListener: OnEventListener
) : ListAdapter<StockDetail, StockDetailViewHolder>(
    StockDetailItemCallback(
        priceChangedPayload = PRICE_CHANGED_PAYLOAD,
        volumeChangedPayload = VOLUME_CHANGED_PAYLOAD
    )
) {

    interface OnEventListener {
        fun onItemClick(item: StockDetail)
    }

    /**
     * 項目點擊監聽事件
     */
    private val onItemClickListener: (Int) -> Unit = { position: Int ->
        if (position != RecyclerView.NO_POSITION) {
            // Reads the item at click time rather than capturing it at bind, so the listener gets
            // the current list entry.
            getItem(position)?.let(onEventListener::onItemClick)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StockDetailViewHolder {
        return StockDetailViewHolder(parent)
    }

    override fun onBindViewHolder(holder: StockDetailViewHolder, position: Int) {
        holder.bind(
            getItem(position),
            false,
            false,
            onItemClickListener
        )
    }

    override fun onBindViewHolder(
        holder: StockDetailViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads from several merged updates can arrive together, so both flags may be true; an
        // empty list takes the full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        val priceChanged = payloads.contains(PRICE_CHANGED_PAYLOAD)
        val volumeChanged = payloads.contains(VOLUME_CHANGED_PAYLOAD)
        holder.bindChange(
            getItem(position),
            priceChanged,
            volumeChanged,
            onItemClickListener
        )
    }

    override fun onViewRecycled(holder: StockDetailViewHolder) {
        // 釋放 ViewHolder
        holder.recycle()
    }

    companion object {

        /**
         * Payloads are matched with contains() against these exact instances, which is why the
         * callback is built with them.
         */
        private val PRICE_CHANGED_PAYLOAD = Any()

        private val VOLUME_CHANGED_PAYLOAD = Any()
    }
}
