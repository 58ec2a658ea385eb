package com.privovio.newsflash.module.usecase.relatedstock

/**
 * A related stock, most related first in the lists the use case gives.
 */
data class Stock(
    val stockId: String,
    val stockName: String
)
