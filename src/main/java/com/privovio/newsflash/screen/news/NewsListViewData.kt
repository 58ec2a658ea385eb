/*
 * Sealed model for rows of the news list, where each subtype exposes type, an Int taken from
 * NewsDataType.
 */
package com.privovio.newsflash.screen.news

import com.privovio.newsflash.internal.Stock
import java.util.Calendar

sealed class NewsListViewData {
    abstract val type: Int

    data class NewsArticleViewViewData(
      val articleId: Long,
      val title: String,
      val url: String,
      val viewCount: Int,
      val createTime: Calendar,
      val sourceName: String,
      val tags: List<Stock>
    ) : NewsListViewData() {
        /**
         * Declared in the body, so it stays out of the data class's equals, hashCode and copy.
         */
        override val type: Int
            get() = NewsDataType.NEWS_ARTICLE_VIEW_DATA.value
    }
}
