/*
 * Holds the search screen's state in a LiveData and fills it from two RxJava pipelines started in
 * init: a one-shot load of popular stocks and a debounced stream of query text. Each update copies
 * currentState, so each pipeline changes only its own fields. All subscriptions share one
 * CompositeDisposable, which is released in onCleared.
 */
package com.privovio.newsflash.screen.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.usecase.popularstocks.PopularStocksUseCase
import com.privovio.newsflash.module.usecase.search.SearchStockUseCase
import com.privovio.newsflash.screen.search.popularstocklist.PopularStockItem
import com.privovio.newsflash.screen.search.searchresultlist.SearchResultItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class SearchViewModel constructor(
    private val popularStocksUseCase: PopularStocksUseCase,
    private val searchStockUseCase: SearchStockUseCase
) : ViewModel() {

    private val searchResultSubject by lazy { PublishSubject.create<String>() }

    private val _state by lazy {
        MutableLiveData(
            SearchViewState()
        )
    }
    /**
     * The !! holds because _state is created with an initial SearchViewState.
     */
    private val currentState: SearchViewState
        get() = this._state.value!!
    val state: LiveData<SearchViewState>
        get() = this._state

    private val disposables = CompositeDisposable()

    init {
        this.setPopularStocks()
        this.setSearchResults()
    }

    override fun onCleared() {
        // Disposing stops pending use case subscriptions, so no callback writes state after the
        // ViewModel is cleared.
        this.disposables.dispose()
        super.onCleared()
    }

    private fun setPopularStocks() {
        // Requests six popular stocks; only the success case updates state.
        popularStocksUseCase(6)
            .map { it.asSequence().map { stock -> PopularStockItem(stock.id, stock.name) }.toList() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = {
                this._state.value = this.currentState.copy(popularStockItems = it)
            })
            .addTo(this.disposables)
    }

    private fun setSearchResults() {
        // Typing "a" then "ab" within 300 ms sends only "ab" on to the search.
        searchResultSubject
            .debounce(300, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .switchMapSingle { inputQuery ->
                searchStockUseCase(inputQuery)
                    .map { searchResults ->
                        inputQuery to searchResults.map { SearchResultItem(it.id, it.name) }
                    }
                    // On error, emit an empty result
                    .onErrorReturnItem(inputQuery to emptyList())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { (inputQuery, searchResults) ->
                // 當使用者完全沒有輸入時
                when (inputQuery) {
                    "" -> {
                        // Empty text ignores searchResults and shows the stocks cached in
                        // NewsFlashPrefs, with no title layout or hint.
                        val searchingStocks = NewsFlashPrefs.instance.searchingStocks
                        this@SearchViewModel._state.value =
                            this@SearchViewModel.currentState.copy(
                                isShowSearchResultTitleLayout = false,
                                searchResultHint = "",
                                searchResultItems = searchingStocks// No filter, use stocks from cache directly
                            )
                    }
                    else -> {
                        // 搜尋結果為空時，提示查無搜尋結果
                        val hint = when {
                            // For an empty list the hint says nothing matched inputQuery;
                            // otherwise it labels the results for that query.
                            searchResults.isEmpty() -> "查無 $inputQuery 的搜尋結果"
                            else -> "$inputQuery 的搜尋結果"
                        }
                        this@SearchViewModel._state.value =
                            this@SearchViewModel.currentState.copy(
                                isShowSearchResultTitleLayout = true,
                                searchResultHint = hint,
                                searchResultItems = searchResults
                            )
                    }
                }
            }
            )
            .addTo(this.disposables)
    }

    fun getSearchResultItems(inputQuery: String) {
        // Returns nothing; results reach observers of state only after the debounce and the
        // search.
        this.searchResultSubject.onNext(inputQuery)
    }

    fun resetSearchResults() {
        // Clears the cached stocks and the shown list at once. A query still inside its debounce
        // window will replace this list when its search completes.
        NewsFlashPrefs.instance.resetSearchingStocks()
        this._state.value = this.currentState.copy(searchResultItems = emptyList())
    }
}
