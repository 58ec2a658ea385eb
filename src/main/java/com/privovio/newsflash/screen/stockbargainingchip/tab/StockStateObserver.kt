/*
 * Turns a stream of SharedViewState from a lifecycle Observer into the two
 * StockStateChangedListener callbacks. It remembers the last state, so a listener hears about each
 * stock switch or new instant-data value once, and it never forwards null instant data.
 */
package com.privovio.newsflash.screen.stockbargainingchip.tab

import androidx.lifecycle.Observer

import com.privovio.newsflash.screen.stockbargainingchip.SharedViewState

/**
 * 你可以在這邊篩選出自己要監聽的 state 並往下傳進去 Fragment 再由各個 Fragment 不同的實作
 */
class StockStateObserver(
    private val stockStateChangedListener: StockStateChangedListener
) : Observer<SharedViewState> {

    /**
     * Null until the first emission, and that null is what selects the initial-delivery branch.
     */
    private var currentState: SharedViewState? = null

    override fun onChanged(newState: SharedViewState) {
        // Dispatch must run before currentState is replaced; otherwise old and new would be the
        // same state and nothing would be sent.
        dispatchStateChanged(newState, stockStateChangedListener, currentState)
        currentState = newState
    }

    /**
     * 將改變的狀態分發給訂閱者
     */
    private fun dispatchStateChanged(
        newState: SharedViewState,
        listener: StockStateChangedListener,
        oldState: SharedViewState?
    ) {
        if (oldState == null) {
            //第一次初始化時，最先取得 stock id 與 name
            listener.onStockChanged(
                stockId = newState.stockId,
                stockName = newState.stockName
            )
            //初始化時，這個股票狀態有可能還沒更新完成。狀態有資料時通通通知一次
            if (newState.stockInstantData != null) {
                listener.onInstantDataChanged(
                    instantData = newState.stockInstantData
                )
            }
        } else if (oldState.stockId != newState.stockId) {
            // Only stockId decides whether this is a switch, so a changed stockName under the same
            // id triggers no onStockChanged.
            listener.onStockChanged(
                stockId = newState.stockId,
                stockName = newState.stockName
            )
            //如果證劵狀態資料前後個不同，要通通通知一次
            if (newState.stockInstantData != null) {
                // Example: old (A, d1) and new (B, d1) give only onStockChanged for B, because the
                // instant data compares equal.
                if (oldState.stockInstantData != newState.stockInstantData) {
                    listener.onInstantDataChanged(
                        instantData = newState.stockInstantData
                    )
                }
            }
        } else {
            //如果證劵狀態資料前後個不同，要通通通知一次
            if (oldState.stockInstantData != newState.stockInstantData) {
                newState.stockInstantData?.let {
                    listener.onInstantDataChanged(
                        instantData = it
                    )
                }
            }
        }
    }
}
