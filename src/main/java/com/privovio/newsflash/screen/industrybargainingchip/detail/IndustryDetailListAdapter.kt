/*
 * Shows industry rows in a RecyclerView, diffing submitted lists through
 * IndustryDetailItemCallback with two payload tokens the adapter owns. Full binds pass both change
 * flags as false, payload binds turn the received tokens into flags for bindChange, and recycled
 * holders are released through recycle.
 */
package com.privovio.newsflash.screen.industrybargainingchip.detail

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

class IndustryDetailListAdapter :
    ListAdapter<IndustryDetail, IndustryDetailViewHolder>(
        IndustryDetailItemCallback(
            priceChangedPayload = priceChangedPayload,volumeChangedPayload = volumeChangedPayload
        )
    ) {

    companion object {
        /**
         * These are plain Any instances compared by identity, so only these exact tokens set a
         * flag; they are created once and shared by the callback and the payload checks.
         */
        private val priceChangedPayload = Any()
        private val volumeChangedPayload = Any()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndustryDetailViewHolder {
        return IndustryDetailViewHolder(parent)
    }

    override fun onBindViewHolder(holder: IndustryDetailViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(
            tick = item,
            priceChanged = false,
            volumeChanged = false
        )
    }

    /**
     * Overriding this means RecyclerView never reaches the two-argument bind through the default
     * delegation. Empty payloads fall back to the full bind; with only the generic one, both flags are false.
     */
    override fun onBindViewHolder(
        holder: IndustryDetailViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        // Merged updates can deliver several payloads at once, so each flag scans the whole list;
        // for example, [price token, volume token] sets both flags.
        val priceChanged = payloads.any { payload -> payload == priceChangedPayload }
        val volumeChanged = payloads.any { payload -> payload == volumeChangedPayload }

        val item = getItem(position)
        holder.bindChange(
            item = item,
            priceChanged = priceChanged,
            volumeChanged = volumeChanged
        )
    }

    override fun onViewRecycled(holder: IndustryDetailViewHolder) {
        holder.recycle()
    }
}
