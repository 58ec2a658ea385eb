/*
 * Holds one broker's trade figures for one stock, as the use case hands them to callers.
 */
package com.privovio.newsflash.module.usecase.mysterybroker

data class MysteryBroker(
    val stockId: String,
    val stockName: String,
    val brokerName: String,
    val brokerId: String,
    val price: Double,
    val overTrade: Double,
    val isNewOnChart: Boolean
) {
    companion object {
        /**
         * Returned by the single-stock lookup when no row matches; price and overTrade are NaN
         * rather than zero, and lazy builds the instance once, on first access.
         */
        val EMPTY by lazy {
            MysteryBroker(
                stockId = "",
                stockName = "",
                brokerName = "",
                brokerId = "",
                price = Double.NaN,
                overTrade = Double.NaN,
                isNewOnChart = false
            )
        }
    }
}
