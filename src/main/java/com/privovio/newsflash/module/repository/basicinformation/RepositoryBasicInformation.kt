/*
 * Holds one stock's basic information as plain values: industry and division, business scope,
 * capital and market value in hundred-million units, listing year, valuation ratios, an MA status,
 * and one-year and three-year price extremes.
 */
package com.privovio.newsflash.module.repository.basicinformation

/**
 * As a data class it gets value equality and copy, so snapshots compare by content.
 */
data class RepositoryBasicInformation(
    val industryId: String,
    val industryName: String,
    val industryDivisionId: String,
    val industryDivisionName: String,
    val businessScope: String,
    val capitalStockInHundredMillion: Double,
    val marketValueInHundredMillion: Double,
    val listedYear: Int,
    val peRatio: Double,
    val estimatePeRatio: Double,
    val pbRatio: Double,
    val yearlyRoe: Double,
    val yieldRate: Double,
    val maStatus: RepositoryMaStatus,
    val highestPriceInYear: Double,
    val highestPriceInThreeYear: Double,
    val lowestPriceInYear: Double,
    val lowestPriceInThreeYear: Double,
    val marketId: Int
)
