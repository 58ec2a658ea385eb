/*
 * Wraps a HistoryPrice so the chart reads its close price, volume and high/low through the entry
 * and high-low interfaces, alongside a caller-supplied reference price.
 */
package com.privovio.newsflash.module.charts.data

import com.privovio.newsflash.model.EntryExtraProvider
import com.privovio.newsflash.module.charts.renderer.HighLowValueProvider
import com.privovio.newsflash.module.usecase.productinstantchart.HistoryPrice
import java.util.concurrent.TimeUnit

data class HistoryPriceEntryExtra(
  val historyPrice: HistoryPrice,
  override val referencePrice: Double
) : EntryExtraProvider, HighLowValueProvider {
  /**
   * The stored time is in seconds, so 1,700 becomes 1,700,000 milliseconds.
   */
  override val timeInMilliseconds: Long
    get() = TimeUnit.SECONDS.toMillis(historyPrice.time)

  override val price: Double
    get() = historyPrice.closePrice
  override val volume: Long
    get() = historyPrice.volume

  override val high: Float
    get() = historyPrice.highestPrice.toFloat()
  override val low: Float
    get() = historyPrice.lowestPrice.toFloat()
}
