package com.privovio.publicfeature.unexecutedorder.usecase

/**
 * 一檔股票的最佳五檔
 *
 * @property bidOrder 委買，第一檔在前
 * @property askOrder 委賣，第一檔在前
 */
data class UnexecutedOrder(
    val stockId: String,
    val bidOrder: List<Order>,
    val askOrder: List<Order>
) {
    /**
     * 一檔委託
     *
     * @property price 價格，0 表示市價
     * @property volume 張數
     */
    data class Order(
        val price: Double,
        val volume: Long
    )
}
