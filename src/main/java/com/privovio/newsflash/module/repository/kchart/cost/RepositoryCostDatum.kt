/*
 * Holds one dated entry of four nullable cost series plus nullable top, average and bottom band
 * values.
 */
package com.privovio.newsflash.module.repository.kchart.cost

import java.util.Calendar

data class RepositoryCostDatum(
    val date: Calendar,
    val mainForce: Double?,
    val foreignInvestors: Double?,
    val investmentTrust: Double?,
    val financing: Double?,

    val bollingerBandTop: Double?,
    val bollingerBandAverage: Double?,
    val bollingerBandBottom: Double?
)
