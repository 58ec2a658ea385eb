/*
 * Sealed parameters for cost-line queries: Day and Week each carry a stock id and a data count,
 * plus a matching data type that supplies the cache-key suffix.
 */
package com.privovio.newsflash.module.repository.kchart.cost

sealed class CostDataParam(
    open val stockId: String,
    open val dataCount: Int
) {

    //日成本線
    data class Day(
        override val stockId: String,
        override val dataCount: Int,
        val dataType: RepositoryCostDataType.Day
    ) : CostDataParam(stockId, dataCount)

    //週成本線
    data class Week(
        override val stockId: String,
        override val dataCount: Int,
        val dataType: RepositoryCostDataType.Week
    ) : CostDataParam(stockId, dataCount)
}
