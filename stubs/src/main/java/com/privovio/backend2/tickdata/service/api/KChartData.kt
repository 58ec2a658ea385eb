// Stand-in for the maker's backend2 client (tick data service): one minute K bar.
package com.privovio.backend2.tickdata.service.api

data class KChartData(
    /** End of the bar, epoch milliseconds. */
    val time: Long?,
    val openPrice: Double?,
    val highestPrice: Double?,
    val lowestPrice: Double?,
    val closePrice: Double?,
    /** Lots traded. */
    val totalQuantity: Long?
)
