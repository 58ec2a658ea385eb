/*
 * Request parameters for chart data: the stock, how many entries to fetch, and the period type.
 * The Day and Other variants let each repository accept only its own kind of period.
 */
package com.privovio.newsflash.module.repository.kchart.maink

sealed class KDataParam(
    open val stockId: String,
    open val dataCount: Int
) {
    data class Day(
        override val stockId: String,
        override val dataCount: Int,
        val dataType: RepositoryKDataType.Day
    ) : KDataParam(stockId, dataCount)

    data class Other(
        override val stockId: String,
        override val dataCount: Int,
        val dataType: RepositoryKDataType.Other
    ) : KDataParam(stockId, dataCount)
}
