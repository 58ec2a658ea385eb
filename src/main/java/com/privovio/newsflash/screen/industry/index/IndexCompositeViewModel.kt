/*
 * Loads the stocks of an index or raw material, then streams live ticks for them and publishes a
 * sorted list through LiveData. setIndex picks the target, resume and pause start and stop work,
 * and all of these clear one shared CompositeDisposable so old requests stop. A fetch stores the
 * stock ids, publishes rows and starts ticks. Each tick batch is merged into the current rows and
 * re-sorted by updateStockState, which every state change goes through.
 */
package com.privovio.newsflash.screen.industry.index

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.newsflash.module.usecase.indexcomposite.GetIndexCompositeUseCase
import com.privovio.newsflash.module.usecase.rawmaterial.stock.GetRawMaterialStockListUseCase
import com.privovio.publicfeature.instanttick.Tick
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.asFlowable
import java.util.concurrent.TimeUnit

class IndexCompositeViewModel(
  private val getIndexCompositeUseCase: GetIndexCompositeUseCase,
  private val getRawMaterialStockListUseCase: GetRawMaterialStockListUseCase,
  private val instantTickUseCase: InstantTickUseCase
) : ViewModel() {

  /**
   * One container holds both the fetch and the tick subscriptions, so a single clear() stops both;
   * dispose() is called only in onCleared, since a disposed container would drop anything added
   * later.
   */
  private val disposables: CompositeDisposable by lazy {
    CompositeDisposable()
  }

  private val _state: MutableLiveData<IndexCompositeViewState> by lazy {
    MutableLiveData(IndexCompositeViewState())
  }
  val state: LiveData<IndexCompositeViewState>
    get() = _state

  /**
   * Never null in practice, because _state starts with a default state and the shown code only
   * assigns non-null copies.
   */
  private val currentState: IndexCompositeViewState
    get() = _state.value!!

  /**
   * With this empty commKey, a resume before setIndex subscribes to Single.never, so nothing
   * loads.
   */
  private var indexType: IndexType = IndexType.Index(commKey = "")
  private var isResume: Boolean = false
  /**
   * Ids from the last successful fetch; when this is non-empty, resume restarts ticks without
   * fetching again.
   */
  private var stockList: List<String> = emptyList()

  fun setIndex(type: IndexType) {
    // Data-class equality, so setting Index("A") twice is a no-op and keeps the loaded rows.
    if (indexType != type) {
      indexType = type
      stockList = emptyList()
      _state.value = currentState.copy(stockStates = emptyList())
      // When paused, the list is only reset; the next resume sees the empty stockList and fetches.
      if (isResume) {
        // Drops the previous index's fetch and ticks so their late results cannot overwrite the
        // new list.
        disposables.clear()
        fetchIndexComposite(indexType = type)
      }
    }
  }

  /**
   * The strategy is stored in the state, so later tick updates keep this order.
   */
  fun setSortStrategy(sortStrategy: SortStrategy) {
    updateStockState(stockStates = currentState.stockStates, sortStrategy = sortStrategy)
  }

  fun resume() {
    isResume = true
    // Clearing first keeps a repeated resume from stacking duplicate subscriptions.
    disposables.clear()
    if (stockList.isEmpty()) {
      fetchIndexComposite(indexType = indexType)
    }
    else {
      startTicks(stocks = stockList)
    }
  }

  fun pause() {
    isResume = false
    disposables.clear()
  }

  /**
   * On success, each stock becomes a row with only id and name, the ids are saved, the rows are
   * published sorted, and then ticks start for those ids.
   */
  private fun fetchIndexComposite(indexType: IndexType) {
    // An empty key or id has nothing to load, so the source never emits
    when (indexType) {
      is IndexType.Index -> {
        val commKey = indexType.commKey
        if (commKey.isNotEmpty()) {
          getIndexCompositeUseCase.invoke(commKey)
        }
        else {
          Single.never()
        }
      }
      is IndexType.RawMaterial -> {
        if (indexType.stockId.isNotEmpty()) {
          getRawMaterialStockListUseCase.invoke(indexType.stockId)
        }
        else {
          Single.never()
        }
      }
    }.subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onSuccess = { stocks ->
          val newState = stocks.map { stock ->
            StockState(
              stockId = stock.id,
              stockName = stock.name,
            )
          }
          stockList = newState.map { it.stockId }
          updateStockState(stockStates = newState)
          startTicks(stocks = stockList)
        }
      )
      .addTo(compositeDisposable = disposables)
  }

  private fun startTicks(stocks: List<String>) {
    // An empty stock list creates no tick subscription.
    if (stocks.isEmpty()) return
    // At most one batch per 250 ms window reaches the UI, keeping the latest: batches at 0, 100
    // and 200 ms are delivered at 0 and about 250 ms.
    instantTickUseCase.invoke(stocks)
      .asFlowable()
      .throttleLatest(250, TimeUnit.MILLISECONDS)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onNext = { ticks ->
          handleTicks(ticks = ticks)
        }
      )
      .addTo(compositeDisposable = disposables)
  }

  private fun handleTicks(ticks: Map<String, Tick>) {
    // Rows whose id is missing from the batch keep their previous tick; for example, a batch
    // holding only "2330" updates that one row.
    val newState = currentState.stockStates.map { stockState ->
      val tick = ticks[stockState.stockId]
      if (tick != null) {
        stockState.copy(
          tick = tick
        )
      }
      else {
        stockState
      }
    }
    // Re-sorted because new prices can change the order.
    updateStockState(stockStates = newState)
  }

  /**
   * The default sort argument is read from the state at call time, so callers that pass none keep
   * the current sort.
   */
  private fun updateStockState(
    stockStates: List<StockState>,
    sortStrategy: SortStrategy = currentState.sortStrategy
  ) {
    val newState = stockStates.sortedWith(sortStrategy)
    _state.value = currentState.copy(
      stockStates = newState,
      sortStrategy = sortStrategy
    )
  }

  override fun onCleared() {
    disposables.dispose()
    super.onCleared()
  }
}
