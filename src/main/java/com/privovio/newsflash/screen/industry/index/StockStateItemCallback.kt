/*
 * Diff rules for StockState lists. Rows match by stockId, contents match by data-class equality,
 * and a changed row gets one payload picked by priority.
 */
package com.privovio.newsflash.screen.industry.index

import androidx.recyclerview.widget.DiffUtil

internal class StockStateItemCallback<T : Any>(
    private val priceChangedPayload: T,
    private val volumeChangedPayload: T
) : DiffUtil.ItemCallback<StockState>() {

    override fun areItemsTheSame(
        oldItem: StockState,
        newItem: StockState
    ): Boolean {
        return oldItem.stockId == newItem.stockId
    }

    override fun areContentsTheSame(oldItem: StockState, newItem: StockState): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: StockState, newItem: StockState): Any? {
        // Price takes priority, so if both price and tickTimeInSeconds changed, only
        // priceChangedPayload is sent. If neither changed (for example, only the name did), null
        // makes the adapter do a full rebind.
        return when {
            /**
             * 舊 [StockState] 收盤價與新的收盤價(報價)不同
             */
            oldItem.price != newItem.price -> priceChangedPayload
            /**
             * 舊 [StockState] 的整型化即時報價秒數(即時單/磚)與新的即時秒數不同
             */
            oldItem.tickTimeInSeconds != newItem.tickTimeInSeconds -> volumeChangedPayload
            else -> null
        }
    }
}
