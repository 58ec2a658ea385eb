/*
 * Integer view-type codes that the news list adapter matches to choose an item layout.
 */
package com.privovio.newsflash.screen.news

enum class NewsDataType(val value: Int)  {
    //公告內容 Item
    NEWS_ARTICLE_VIEW_DATA(1);
}
