/*
 * Lets the list differ match StockDetail rows by stockId and treat them as unchanged only under
 * full data-class equality. It tags a changed row with a payload the adapter can act on.
 */
package com.privovio.newsflash.screen.stockbargainingchip.detail

import androidx.recyclerview.widget.DiffUtil

/**
 * 個股詳細資訊比較
 */
class StockDetailItemCallback(
    private val priceChangedPayload: Any,
    private val volumeChangedPayload: Any
) : DiffUtil.ItemCallback<StockDetail>() {

    override fun areItemsTheSame(
        oldItem: StockDetail,
        newItem: StockDetail
    ): Boolean {
        return oldItem.stockId == newItem.stockId
    }

    override fun areContentsTheSame(
        oldItem: StockDetail,
        newItem: StockDetail
    ): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(
        oldItem: StockDetail,
        newItem: StockDetail
    ): Any? {
        // Price takes precedence over volume: when both changed, only the price payload is sent,
        // and any other change gets the private marker.
        return if (oldItem.closePrice != newItem.closePrice) {
            // 價格不同
            priceChangedPayload
        } else if (oldItem.totalQty != newItem.totalQty) {
            // 交易量不同
            volumeChangedPayload
        } else {
            PAYLOAD
        }
    }

    companion object {
        private val PAYLOAD = Any()
    }
}
