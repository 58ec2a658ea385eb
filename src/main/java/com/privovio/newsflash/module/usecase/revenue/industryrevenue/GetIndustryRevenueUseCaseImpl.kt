/*
 * Turns the repository's industry revenue records for one stock into UseCaseIndustryRevenue items
 * on the IO dispatcher. The repository result is unwrapped inside runCatching, so a repository
 * failure or any exception thrown while mapping comes back as a failed Result instead of
 * propagating. Each record's string fields are parsed into a date, an int, doubles and a
 * RevenueInHistoryState. Records whose date string yields no Calendar are skipped, and the rest
 * keep the repository's order.
 */
package com.privovio.newsflash.module.usecase.revenue.industryrevenue

import com.privovio.newsflash.extension.toDoubleOrNaN
import com.privovio.newsflash.extension.toIntOrZero
import com.privovio.newsflash.extension.yyyyMMToCalendar
import com.privovio.newsflash.module.repository.revenue.industryrevenue.IndustryRevenueRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetIndustryRevenueUseCaseImpl(private val industryRevenueRepository: IndustryRevenueRepository) :
    GetIndustryRevenueUseCase {

    override suspend fun invoke(stockId: String): Result<List<UseCaseIndustryRevenue>> =
        withContext(Dispatchers.IO) {
            runCatching {
                // getOrThrow rethrows the repository's failure so that runCatching turns it into
                // this call's failed Result.
                val response = industryRevenueRepository.getData(stockId).getOrThrow()
                //DTO to UseCase
                val list = mutableListOf<UseCaseIndustryRevenue>()
                response.forEach { dailyBrokerTradeDto ->
                    val date = dailyBrokerTradeDto.date
                    // A null from yyyyMMToCalendar drops the whole record, so three records with
                    // one unparsable date give a list of two.
                    date.yyyyMMToCalendar()?.let {
                        val highestRevenueInMonth = dailyBrokerTradeDto.highestRevenueInMonth.toIntOrZero()
                        // The raw state code goes through getFromCode, so any code other than "1"
                        // or "-1" becomes None.
                        val revenueInHistoryState = dailyBrokerTradeDto.revenueInHistoryState
                        val useCase = UseCaseIndustryRevenue(
                            date = it,
                            highestRevenueInMonth = highestRevenueInMonth,
                            revenueInHistoryState = UseCaseIndustryRevenue.RevenueInHistoryState.getFromCode(revenueInHistoryState),
                            monthlyRevenue = dailyBrokerTradeDto.monthlyRevenue.toDoubleOrNaN(),
                            monthlyRevenueMoM = dailyBrokerTradeDto.monthlyRevenueMoM.toDoubleOrNaN(),
                            monthlyRevenueYoY = dailyBrokerTradeDto.monthlyRevenueYoY.toDoubleOrNaN(),
                            totalRevenueYoY = dailyBrokerTradeDto.totalRevenueYoY.toDoubleOrNaN(),
                            closePrice = dailyBrokerTradeDto.closePrice.toDoubleOrNaN(),
                            threePeriodMonthlyRevenue = dailyBrokerTradeDto.threePeriodMonthlyRevenue.toDoubleOrNaN(),
                            sixPeriodMonthlyRevenue = dailyBrokerTradeDto.sixPeriodMonthlyRevenue.toDoubleOrNaN(),
                            twelvesPeriodMonthlyRevenue = dailyBrokerTradeDto.twelvesPeriodMonthlyRevenue.toDoubleOrNaN()
                        )
                        list.add(useCase)
                    }
                }
                list
            }

        }
}
