/*
 * Holds one row of pending bid or ask orders: its price, reference and limit prices, volume and
 * bar share.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.unexecutedorder

import com.privovio.publicfeature.stockproperty.usecase.StockCategory

data class UnexecutedOrder(
    // 委買委賣
    val orderType: OrderType,
    val price: Price,
    val referencePrice: Double,
    val limitUp: Double,
    val limitDown: Double,
    val volume: Long,
    // 委單量占比
    val barPercentage: Float,
    val category: StockCategory = StockCategory.STOCK,
) {
    enum class OrderType {
        Bid,//委買
        Ask//委賣
    }

    /**
     * Only Limit carries a number. None and Market are singletons compared by identity.
     */
    sealed class Price {
        object None : Price()

        object Market : Price()

        data class Limit(
            val price: Double
        ) : Price()

    }
}
