/*
 * Tells DiffUtil to match rows by id and compare their contents by data-class equality.
 */
package com.privovio.newsflash.screen.industrybargainingchip.detail

import androidx.recyclerview.widget.DiffUtil

class IndustryDetailItemCallback(
    private val priceChangedPayload: Any,
    private val volumeChangedPayload: Any
) : DiffUtil.ItemCallback<IndustryDetail>() {
    override fun areItemsTheSame(oldItem: IndustryDetail, newItem: IndustryDetail): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: IndustryDetail, newItem: IndustryDetail): Boolean {
        return oldItem == newItem
    }

    /**
     * Price takes precedence: if both close price and volume changed, only priceChangedPayload is
     * returned. Any other content change yields the private PAYLOAD, which matches neither adapter
     * flag.
     */
    override fun getChangePayload(oldItem: IndustryDetail, newItem: IndustryDetail): Any? {
        return when {
            oldItem.instantData.closePrice != newItem.instantData.closePrice -> priceChangedPayload
            oldItem.instantData.totalVolume != newItem.instantData.totalVolume -> volumeChangedPayload
            else -> PAYLOAD
        }
    }

    companion object {
        private val PAYLOAD = Any()
    }
}
