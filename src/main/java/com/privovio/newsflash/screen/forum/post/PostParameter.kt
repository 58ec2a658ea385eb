/*
 * Holds the post page's draft. Being Parcelable, it can travel in a Bundle or an Intent extra.
 */
package com.privovio.newsflash.screen.forum.post

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 發文頁編輯中的內容
 *
 * @param editingText 文字內容
 * @param images 圖片路徑(最多三張)
 * @param video 影片網址，空字串表示沒有
 * @param stockTags 標記的股票
 */
@Parcelize
data class PostParameter(
    val editingText: String,
    val images: List<String>,
    val video: String,
    val stockTags: List<StockTagItem.StockTag>
) : Parcelable {

    /**
     * Prefills only text and stock tags; build() always leaves images empty and video as the empty
     * string.
     */
    class Builder {
        private var content: String = ""
        private var stockTags: List<StockTagItem.StockTag> = emptyList()

        fun setContent(content: String) = apply { this.content = content }

        fun setStockTags(stockTags: List<StockTagItem.StockTag>) = apply { this.stockTags = stockTags }

        fun build(): PostParameter = PostParameter(
            editingText = content,
            images = emptyList(),
            video = "",
            stockTags = stockTags
        )
    }

    companion object {
        /**
         * A draft with no text, images, video or tags.
         */
        val EMPTY = PostParameter("", emptyList(), "", emptyList())
    }
}
