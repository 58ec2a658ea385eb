/*
 * Fetches a stock's news articles and turns them into app models that carry the related stocks'
 * names. getStockNews first loads every stock property through a coroutine, then asks the
 * repository for the news and maps each item. Tagged ids are looked up in the loaded stock list to
 * find their names. addNewsViewCount passes straight to the repository.
 */
package com.privovio.newsflash.module.usecase.oceanarticle

import com.privovio.mobilebackend.mobileservice.model.OceanNewsInfo
import com.privovio.mobilebackend.model.Stock
import com.privovio.mobilebackend.valuek.variable.OceanArticleInfo
import com.privovio.newsflash.module.repository.oceanarticle.OceanArticleRepository
import com.privovio.publicfeature.stockproperty.usecase.StockProperty
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.comparisons.compareValues
import kotlinx.coroutines.rx2.rxSingle

class OceanArticleUseCaseImpl(private val oceanArticleRepository: OceanArticleRepository,
                              private val stockPropertyUseCase: StockPropertyUseCase) : OceanArticleUseCase {
    override fun getStockNews(stockId: String, stockName: String, baseArticleId: Long, fetchSize: Int): Single<List<OceanArticleInfo>> =
        rxSingle {
            // getOrThrow turns a failed Result into an exception, which rxSingle emits as an
            // error, so the repository is never queried.
            stockPropertyUseCase.getAllStocks().getOrThrow()
        }.flatMap {
            fetchStockNews(it, stockId, stockName, baseArticleId, fetchSize)
        }

    private fun fetchStockNews(stocks: List<StockProperty>,
                               stockId: String, stockName: String, baseArticleId: Long, fetchSize: Int) =
        oceanArticleRepository.getStockNews(stockId, stockName, baseArticleId, fetchSize).map {
            mapToArticleInfos(stocks, it)
        }

    private fun mapToArticleInfos(stocks: List<StockProperty>, newsInfo: OceanNewsInfo) =
        newsInfo.news.map {
            val calendarInstance = Calendar.getInstance().apply {
                // newsTime is in seconds; for example, 90 becomes 90000 ms.
                timeInMillis = TimeUnit.SECONDS.toMillis(it.newsTime)
            }
            // tags holds comma-separated stock ids, and each one becomes a Stock.
            val stockList = it.tags.split(",").map {tickId ->
                // stocks are looked up by id with a binary search
                val stockName = stocks.getOrNull(stocks.binarySearch {
                    compareValues(it.id, tickId)
                })?.name ?: ""
                Stock(tickId, stockName)
            }
            OceanArticleInfo(it.articleId, it.title, it.url, calendarInstance, it.viewCount, it.sourceName,
                stockList, it.retweetCount, it.likeCount, it.isLiked)
        }

    /**
     * Only delegates; any repository error reaches the caller unchanged.
     */
    override fun addNewsViewCount(articleId: Long): Completable =
        oceanArticleRepository.addNewsViewCount(articleId)


}
