/*
 * Holds one dated cost data point, whose date is required and whose values are all nullable.
 */
package com.privovio.newsflash.module.usecase.kchart.cost

import java.util.Calendar

data class UseCaseCostDatum(
    val date: Calendar,
    val mainForce: Double?,
    val foreignInvestors: Double?,
    val investmentTrust: Double?,
    val financing: Double?,
    val bollingerBandTop: Double?,
    val bollingerBandAverage: Double?,
    val bollingerBandBottom: Double?,
)
