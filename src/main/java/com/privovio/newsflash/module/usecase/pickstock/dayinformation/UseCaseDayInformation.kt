/*
 * Plain data holder returned by GetDayInformationUseCase, filled from one
 * OperatingIncomeDayInformation record.
 */
package com.privovio.newsflash.module.usecase.pickstock.dayinformation

data class UseCaseDayInformation(
    val latestIndex: Double,
    val change: Double,
    val changeRange: Double,
    val currentRemuneration: Double,
    val conversionDate: String,
    val holdingDays: Int,
    val remunerationSince2018: Double,
    val yearRateSince2018: Double
)
