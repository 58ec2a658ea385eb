/*
 * Holds one stock's instant quote as an immutable value and tells whether it closed at its day's
 * high or low. EMPTY sets every price to NaN and every count to zero, so the limit check on it
 * returns false, since both tests reject a NaN bound first.
 */
package com.privovio.newsflash.module.usecase.conceptstockinstanttick

data class ConceptStockInstantTick(
    val id : String,
    val closePrice: Double,
    val dealAmount: Long,
    val totalVolume: Long,
    val priceChangedPercentage: Double,
    val priceChanged: Double,
    val dealTimeInMillis: Long,
    val serialNumber: Long,
    val highestPrice: Double,
    val lowestPrice: Double,
    val openPrice: Double,
    val averagePrice : Double
) {
    companion object {
        val EMPTY = ConceptStockInstantTick(
            id = "",
            closePrice = Double.NaN,
            dealAmount = 0L,
            totalVolume = 0L,
            priceChangedPercentage = Double.NaN,
            priceChanged = Double.NaN,
            dealTimeInMillis = 0L,
            serialNumber = 0L,
            highestPrice = Double.NaN,
            lowestPrice = Double.NaN,
            openPrice = Double.NaN,
            averagePrice = Double.NaN
        )
    }

    /**
     * 收盤價為最低價，則表示跌停
     *
     * @return true 收盤價為最低價, otherwise false.
     */
    private fun isLimitDown(): Boolean {
        // Doubles are compared exactly, so a close of 10.0 against a low of 10.0 counts as limit
        // down, while 10.0 against 9.99 does not.
        return !lowestPrice.isNaN() && lowestPrice == closePrice
    }

    /**
     * 收盤價為最高價，則表示漲停
     *
     * @return true 收盤價格為最高價, otherwise false.
     */
    private fun isLimitUp(): Boolean {
        return !highestPrice.isNaN() && highestPrice == closePrice
    }

    /**
     * 判斷是否為 (漲停 or 跌停)
     *
     * @return true 為漲停或跌停, otherwise false.
     */
    fun isLimitUpOrLimitDown(): Boolean = isLimitUp() || isLimitDown()
}
