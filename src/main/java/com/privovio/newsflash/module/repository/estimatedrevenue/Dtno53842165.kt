/*
 * Holds a stock's id, name and four estimated revenue figures, all kept as strings.
 */
package com.privovio.newsflash.module.repository.estimatedrevenue

data class Dtno53842165(
    val stockId: String,
    val stockName: String,
    val estimatedRevenueLatest: String,
    val estimatedRevenueThisMonth: String,
    val estimatedRevenueLastMonth: String,
    val estimatedRevenueLastLastMonth: String
)
