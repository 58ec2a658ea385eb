/*
 * Loads a stock's news page by page through OceanArticleUseCase and publishes it to observers as
 * NewListState. setStockInfo starts a fresh 50-article load whenever the stock key changes.
 * loadMore asks for 20 more, using the last loaded article's id as the base. Each result is
 * filtered, appended to newsArticles and re-posted as a Success holding every loaded article.
 * Failures post a Failure code chosen by exception type. Article loads and view-count calls are
 * kept in separate CompositeDisposables, so a stock change cancels only pending article loads.
 */
package com.privovio.newsflash.screen.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.mobilebackend.valuek.variable.OceanArticleInfo
import com.privovio.newsflash.internal.Stock
import com.privovio.newsflash.module.usecase.oceanarticle.OceanArticleUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.io.IOException
import javax.security.cert.CertificateException
import org.json.JSONException

class NewsListViewModel(private val oceanArticleUseCase: OceanArticleUseCase) :
    ViewModel() {

    companion object {
        private const val FIRST_LOAD_DATA_COUNT = 50
        private const val REFRESH_DATA_COUNT = 20
        private const val YAHOO_NEW_SOURCE_NAME = "Yahoo"
        const val NO_AUTH_ERROR_CODE = -1
    }

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Cleared on every stock change, so a response still in flight for the previous stock is never
     * appended to the new stock's list.
     */
    private val articleDisposables: CompositeDisposable = CompositeDisposable()
    /**
     * Accumulates every page in the order received; its last element supplies the base id for the
     * next page.
     */
    private val newsArticles: MutableList<OceanArticleInfo> = mutableListOf()
    private val allDataList: MutableList<NewsListViewData> = mutableListOf()

    val newsList: List<OceanArticleInfo>
        get() = newsArticles


    private val _state = MutableLiveData<NewListState>()

    val state: LiveData<NewListState> = _state

    private var stockKey: String = ""
    private var stockName: String = ""

    fun setStockInfo(stockKey: String, stockName: String) {
        // Calling again with the same key does nothing, so repeated calls neither reload nor
        // duplicate articles.
        if (this.stockKey != stockKey) {
            articleDisposables.clear()
            newsArticles.clear()
            this.stockKey = stockKey
            this.stockName = stockName
            // An empty key still clears the list but starts no load.
            if (stockKey.isNotEmpty()) {
                loadArticle(FIRST_LOAD_DATA_COUNT)
            }
        }
    }

    private fun loadArticle(fetchSize: Int) {
        // With nothing loaded yet, as on the first load, the base id is 0L; otherwise it is the id
        // of the last appended article.
        val articleId =
            if (newsArticles.isNotEmpty()) newsArticles[newsArticles.size - 1].articleId else 0L
        getStockNews(stockKey, stockName, articleId, fetchSize)
    }

    private fun getStockNews(
        stockId: String,
        stockName: String,
        baseArticleId: Long,
        fetchSize: Int
    ) {
        oceanArticleUseCase.getStockNews(stockId, stockName, baseArticleId, fetchSize)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    _state.value = NewListState.Failure(
                        when (it) {
                            is IOException -> 1010270
                            is JSONException -> 1010269
                            is ServerException -> {
                                1010268
                            }
                            is CertificateException -> {
                                NO_AUTH_ERROR_CODE
                            }
                            else -> {
                                0
                            }
                        }
                    )
                },
                onSuccess = ::updateOceanArticle
            )
            .addTo(articleDisposables)
    }


    private fun updateOceanArticle(newsInfo: List<OceanArticleInfo>) {
        // Drops every article whose source name contains YAHOO_NEW_SOURCE_NAME, so a page of 20
        // with 3 such articles grows the list by only 17.
        newsArticles.addAll(newsInfo.filterNot { it.sourceName.contains(YAHOO_NEW_SOURCE_NAME) })
        updateData()
    }

    private fun updateData() {
        // Rebuilds view data from all accumulated articles, so each Success carries the full list
        // rather than just the newest page.
        val list = newsArticles.map {
            NewsListViewData.NewsArticleViewViewData(
                it.articleId,
                it.title,
                it.url,
                it.viewCount,
                it.newsTime,
                it.sourceName,
                tags = it.tags.map { stock -> Stock(stock.stockId, stock.stockName) }
            )
        }.toMutableList()

        allDataList.clear()
        allDataList.addAll(list)
        _state.value = NewListState.Success(list)
    }

    fun loadMore() {
        loadArticle(REFRESH_DATA_COUNT)
    }


    fun addNewsViewCount(articleId: Long) {
        // The error handler posts a Failure and returns true, which turns the error into
        // completion so the subscription ends normally; it lives in disposables, so a stock change
        // does not cancel it.
        oceanArticleUseCase.addNewsViewCount(articleId)
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorComplete {
                _state.value = NewListState.Failure(
                    when (it) {
                        is IOException -> 1010367
                        is JSONException -> 1010365
                        else -> {
                            1010366
                        }
                    }
                )
                true
            }
            .subscribe()
            .addTo(disposables)
    }


    override fun onCleared() {
        super.onCleared()

        // Disposing both containers stops any callback from writing to _state after the ViewModel
        // is cleared.
        disposables.dispose()
        articleDisposables.dispose()
    }

}
