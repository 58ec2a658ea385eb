/*
 * Declares the overseas-fund article operations as Rx streams: fetching a page of news for one
 * stock, and raising one article's view count.
 */
package com.privovio.newsflash.module.repository.oceanarticle

import com.privovio.mobilebackend.mobileservice.model.OceanNewsInfo
import io.reactivex.Completable
import io.reactivex.Single

/**
 * 海外基金相關文章
 */
interface OceanArticleRepository {
    fun getStockNews(
        stockId: String,
        stockName: String,
        baseArticleId: Long,
        fetchSize: Int
    ): Single<OceanNewsInfo>

    /**
     * 增加文章閱讀次數.
     *
     * [articleId] 文章ID
     */
    fun addNewsViewCount(articleId: Long): Completable
}
