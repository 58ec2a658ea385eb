/*
 * Holds one immutable record of price and trading figures, keyed by commKey, usable wherever an
 * AdditionalInformation is expected.
 */
package com.privovio.newsflash.module.repository.additionalinformation.gettarget.conceptstockcalculation

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * As a data class, equals and copy cover all twelve fields, so records differing only in
 * serialNumber are unequal.
 */
data class ConceptStockCalculation(
    val commKey: String,
    val closePrice: Double,
    val dealAmount: Long,
    val totalVolume:Long,
    val priceChangedPercentage: Double,
    val priceChanged: Double,
    val dealTimeInMillis: Long,
    val serialNumber: Long,
    val highestPrice: Double,
    val lowestPrice: Double,
    val openPrice: Double,
    val averagePrice: Double
):AdditionalInformation()
