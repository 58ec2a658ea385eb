/*
 * Bridges LiveData to RxJava. After observeBy registers it, each LiveData value goes into a
 * BehaviorProcessor. New subscribers get the latest value first, and slow subscribers skip ahead
 * to the newest.
 */
package com.privovio.newsflash.internal

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

internal class FlowableObserver<T>(private val liveData: LiveData<T>) : Observer<T> {
  private val processor = BehaviorProcessor.create<T>()

  /**
   * hide() stops subscribers from pushing values into the processor.
   */
  val flowable: Flowable<T> = processor.hide().onBackpressureLatest()

  override fun onChanged(t: T) {
    processor.onNext(t)
  }

  fun observeBy(owner: LifecycleOwner) {
    liveData.observe(owner, this)
  }
}
