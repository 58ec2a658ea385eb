/*
 * Fetches the industry flash rows for a date from the repository and turns each row's text fields
 * into numbers, a calendar date and a revenue state. The fetch and the conversion both run on the
 * IO dispatcher inside runCatching. A repository failure, or any exception thrown while
 * converting, therefore comes back as a failed Result instead of propagating to the caller.
 */
package com.privovio.newsflash.module.usecase.industryflash

import com.privovio.newsflash.extension.toDoubleOrNaN
import com.privovio.newsflash.extension.yyyyMMToCalendar
import com.privovio.newsflash.module.repository.industryflash.IndustryFlashRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetIndustryFlashUseCaseImpl constructor(
    private val industryFlashRepository: IndustryFlashRepository
) : GetIndustryFlashUseCase {
    override suspend fun invoke(assignDate: String): Result<List<UseCaseIndustryFlash>> {
        return withContext(Dispatchers.IO) {
            runCatching {
                // getOrThrow unwraps the repository's Result. On failure it throws here,
                // runCatching turns that exception into the failed Result returned by invoke, and
                // no mapping happens.
                val data = industryFlashRepository.getData(assignDate).getOrThrow()
                withContext(Dispatchers.IO) {
                    data.map {
                        UseCaseIndustryFlash(
                            id = it.id,
                            name = it.name,
                            date = it.date.yyyyMMToCalendar(),
                            closePrice = it.closePrice.toDoubleOrNaN(),
                            priceQuoteChange = it.priceQuoteChange.toDoubleOrNaN(),
                            transactionVolumeRate = it.transactionVolumeRate.toDoubleOrNaN(),
                            transactionVolumeQuoteChangeRate = it.transactionVolumeQuoteChangeRate.toDoubleOrNaN(),
                            monthlyRevenue = it.monthlyRevenue.toDoubleOrNaN(),
                            totalRevenue = it.totalRevenue.toDoubleOrNaN(),
                            monthlyRevenueYoY = it.monthlyRevenueYoY.toDoubleOrNaN(),
                            totalRevenueYoY = it.totalRevenueYoY.toDoubleOrNaN(),
                            monthlyRevenueMax = it.monthlyRevenueMax.toDoubleOrNaN(),
                            ifrsEpsAfterTax = it.ifrsEpsAfterTax.toDoubleOrNaN(),
                            ifrsIndustryPER = it.ifrsIndustryPER.toDoubleOrNaN(),
                            recentlyTwentyDaysClosePriceQuoteChange = it.recentlyTwentyDaysClosePriceQuoteChange.toDoubleOrNaN(),
                            transactionVolume = it.transactionVolume.toDoubleOrNaN(),
                            recentlyTwentyDaysTransactionAvgVolume = it.recentlyTwentyDaysTransactionAvgVolume.toDoubleOrNaN(),
                            revenueInHistoryState = UseCaseIndustryFlash.RevenueInHistoryState.getFromCode(it.revenueInHistoryState),
                            highestRevenueInMonth = it.highestRevenueInMonth.toIntOrNull()
                        )
                    }
                }
            }
        }
    }
}
