package com.privovio.newsflash.screen.forum.post

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 發文頁股票標籤列的項目
 */
sealed class StockTagItem {

    /**
     * 已標記(或搜尋到)的股票
     */
    @Parcelize
    data class StockTag(val id: String, val name: String) : StockTagItem(), Parcelable

    /**
     * 新增標籤按鈕
     */
    object AddTag : StockTagItem()

    /**
     * 搜尋股票輸入框
     */
    object TagQuery : StockTagItem()
}
