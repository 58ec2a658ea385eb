package com.privovio.publicfeature.commodity.usecase

/**
 * 商品的參考價與漲跌停
 */
data class StockCommodity(
    val stockId: String,
    val referencePrice: Double,
    val limitUp: Double,
    val limitDown: Double
)
