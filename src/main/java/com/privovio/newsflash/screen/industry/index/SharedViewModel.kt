/*
 * Holds one sort strategy, starting at QuoteChange.Descend, that every observer of state shares.
 * nextStrategy asks the tapped header for the strategy that follows the current one and publishes
 * it.
 */
package com.privovio.newsflash.screen.industry.index

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SharedViewModel : ViewModel() {

  private val _state: MutableLiveData<SortStrategy> by lazy {
    MutableLiveData(SortStrategy.QuoteChange.Descend)
  }
  val state: LiveData<SortStrategy>
    get() = _state

  private val currentState: SortStrategy
    get() = _state.value!!

  fun nextStrategy(header: SortHeader) {
    val newStrategy = header.getNextStrategy(sortStrategy = currentState)
    _state.value = newStrategy
  }

}
