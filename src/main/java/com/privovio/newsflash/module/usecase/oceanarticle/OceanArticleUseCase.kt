/*
 * Declares the stock news operations: fetching a stock's latest articles by base article id and
 * fetch size, and adding to an article's view count.
 */
package com.privovio.newsflash.module.usecase.oceanarticle

import com.privovio.mobilebackend.valuek.variable.OceanArticleInfo
import io.reactivex.Completable
import io.reactivex.Single

interface OceanArticleUseCase {

    /**
     * 取得各股票最新新聞
     */
    fun getStockNews(stockId: String, stockName: String, baseArticleId: Long, fetchSize: Int): Single<List<OceanArticleInfo>>

    fun addNewsViewCount(articleId: Long): Completable
}
