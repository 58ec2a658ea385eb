/*
 * Describes which articles a forum list shows. It is Parcelable, so it can travel in a Bundle.
 * Each case states whether the post input bar shows and which stocks the list belongs to.
 * ForumViewModel uses getStocks to decide on a related-stock row and to set a new post's stock
 * ids. Stock pairs ids with names by index, while Channel and Bookmark have no stocks.
 */
package com.privovio.newsflash.screen.forum.list

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 論壇列表要顯示的文章種類
 */
sealed class ForumListType : Parcelable {

    /**
     * 是否顯示發文輸入列
     */
    abstract val showInput: Boolean

    /**
     * 列表所屬的股票
     */
    internal abstract fun getStocks(): List<com.privovio.newsflash.internal.Stock>

    /**
     * 最新文章
     */
    sealed class Latest : ForumListType() {

        /**
         * 個股(或產業成分股)的最新文章
         */
        @Parcelize
        data class Stock(
            val stockIds: List<String>,
            val stockNames: List<String>,
            override val showInput: Boolean
        ) : Latest() {

            /**
             * Builds a single-stock list from one id and one name.
             */
            constructor(stockId: String, stockName: String, showInput: Boolean) :
                    this(listOf(stockId), listOf(stockName), showInput)

            /**
             * Names are paired with ids by index; an id with no matching name gets "", so two ids
             * with one name give a second Stock named "".
             */
            override fun getStocks(): List<com.privovio.newsflash.internal.Stock> =
                stockIds.mapIndexed { index, stockId ->
                    com.privovio.newsflash.internal.Stock(stockId, stockNames.getOrNull(index).orEmpty())
                }
        }

        /**
         * 個人頻道的最新文章
         */
        @Parcelize
        data class Channel(
            val channelId: Long,
            override val showInput: Boolean = false
        ) : Latest() {
            /**
             * A channel list has no stocks, so it gets no related-stock row, and posts made from
             * it name no stock.
             */
            override fun getStocks(): List<com.privovio.newsflash.internal.Stock> = emptyList()
        }

        /**
         * 收藏的文章
         */
        @Parcelize
        object Bookmark : Latest() {
            /**
             * A getter with no backing field, so the bookmark list never shows the input bar.
             */
            override val showInput: Boolean
                get() = false

            override fun getStocks(): List<com.privovio.newsflash.internal.Stock> = emptyList()
        }
    }
}
