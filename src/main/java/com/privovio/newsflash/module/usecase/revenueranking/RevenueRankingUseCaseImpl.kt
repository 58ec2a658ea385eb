package com.privovio.newsflash.module.usecase.revenueranking

import com.privovio.newsflash.extension.toDoubleOrNaN
import com.privovio.newsflash.extension.toIntOrZero
import com.privovio.newsflash.extension.toyyyyMMdd
import com.privovio.newsflash.module.repository.revenueranking.RevenueRankingRepository
import java.util.Calendar

class RevenueRankingUseCaseImpl(private val revenueRankingRepository: RevenueRankingRepository) :
    RevenueRankingUseCase {

    /**
     * This mutates the given Calendar, so a caller reusing it later sees day 10 instead of its own
     * day. Any day of a month, such as the 25th or the 1st, yields the same request.
     */
    override suspend fun invoke(date: Calendar): Result<List<RevenueRankingUseCaseData>> {
        date.set(Calendar.DAY_OF_MONTH, 10) //抓10號的資料
        // A failure keeps the repository's original exception, and an empty success list gives an
        // empty result list.
        return revenueRankingRepository.getData(date.toyyyyMMdd()).fold(
            onSuccess = {
                Result.success(
                    it.map {
                        RevenueRankingUseCaseData(
                            stockId = it.stockId,
                            stockName = it.stockName,
                            revenueHitsRecordHigh = it.revenueHitsRecordHigh.toIntOrZero(),
                            highestRevenueInMonth = it.highestRevenueInMonth.toIntOrZero(),
                            monthlyRevenueYoy = it.monthlyRevenueYoy.toDoubleOrNaN(),
                            accumulatedYoy = it.accumulatedYoy.toDoubleOrNaN(),
                            yearlyRevenueYoy = it.yearlyRevenueYoy.toDoubleOrNaN(),
                            seasonallyRevenueYoy = it.seasonallyRevenueYoy.toDoubleOrNaN(),
                            monthlyRevenueMoM = it.monthlyRevenueMoM.toDoubleOrNaN(),
                            monthlyRevenue = it.monthlyRevenue.toDoubleOrNaN(),
                            accumulatedRevenue = it.accumulatedRevenue.toDoubleOrNaN(),
                            yearlyRevenue = it.yearlyRevenue.toDoubleOrNaN(),
                            seasonallyRevenue = it.seasonallyRevenue.toDoubleOrNaN(),
                            monthlyRevenueGrowing = it.monthlyRevenueGrowing.toIntOrZero(),
                            monthlyRevenueGrowingYoy = it.monthlyRevenueGrowingYoy.toIntOrZero(),
                            accumulatedMonthlyRevenueGrowingYoy = it.accumulatedMonthlyRevenueGrowingYoy.toIntOrZero(),
                            industryDivisionName = it.industryDivisionName
                        )
                    }
                )
            },
            onFailure = { Result.failure(it) }
        )
    }
}
