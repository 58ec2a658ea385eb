package com.privovio.newsflash.screen.stockbargainingchip.tab

import android.os.Parcelable

/**
 * Tab 裡這個 Fragment 的聲明，需要自己在這邊註冊一下
 */
interface ContentTab : Parcelable {

    /**
     * 創建狀態監聽者
     */
    fun createStockStateChangedListener(useWebSocket: Boolean): StockStateChangedListener
}
