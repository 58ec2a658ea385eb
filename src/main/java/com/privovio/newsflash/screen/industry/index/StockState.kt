/*
 * An immutable snapshot of one stock row. Its numeric fields default to NaN and its tick time to 0
 * until a quote is applied. copy(tick) returns a new instance that keeps the id and name and takes
 * every price field from the Tick, so callers replace rows rather than mutate them.
 */
package com.privovio.newsflash.screen.industry.index

import com.privovio.publicfeature.instanttick.Tick

data class StockState(
    val stockId: String,
    val stockName: String,
    val price: Double = Double.NaN,
    val openPrice: Double = Double.NaN,
    val highestPrice: Double = Double.NaN,
    val lowestPrice: Double = Double.NaN,
    val priceChanged: Double = Double.NaN,
    val priceChangedPercentage: Double = Double.NaN,
    val limitDown: Double = Double.NaN,
    val limitUp: Double = Double.NaN,
    val tickTimeInSeconds: Long = 0L
) {
    /**
     * 根據即時報價來建立個股資訊 model
     *
     * @param tick 即時報價
     */
    fun copy(tick: Tick): StockState {
        // The named arguments resolve to the generated data-class copy, not to this overload.
        // closePrice becomes price, and floorPrice and ceilingPrice become limitDown and limitUp.
        return copy(
            stockId = this.stockId,
            stockName = this.stockName,
            price = tick.closePrice,
            openPrice = tick.openPrice,
            highestPrice = tick.highestPrice,
            lowestPrice = tick.lowestPrice,
            priceChanged = tick.priceChanged,
            priceChangedPercentage = tick.priceChangedPercentage,
            limitDown = tick.floorPrice,
            limitUp = tick.ceilingPrice,
            tickTimeInSeconds = tick.timeInSeconds
        )
    }
}
