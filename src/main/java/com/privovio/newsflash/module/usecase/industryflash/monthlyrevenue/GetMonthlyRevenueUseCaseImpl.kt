/*
 * Resolves a request date for the chosen period, then fetches monthly revenue rows from the
 * repository and maps each to a UseCaseMonthlyRevenue. The date must be resolved first because it
 * is the repository's query parameter.
 */
package com.privovio.newsflash.module.usecase.industryflash.monthlyrevenue

import com.privovio.newsflash.extension.toDoubleOrNaN
import com.privovio.newsflash.module.repository.industryflash.monthlyrevenue.MonthlyRevenueRepository
import com.privovio.newsflash.screen.main.industryflash2.GetRequestDateUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetMonthlyRevenueUseCaseImpl(
    private val getRequestDateUseCase: GetRequestDateUseCase,
    private val monthlyRevenueRepository: MonthlyRevenueRepository,
) : GetMonthlyRevenueUseCase {

    override suspend fun invoke(period: GetMonthlyRevenueUseCase.Period): Result<List<UseCaseMonthlyRevenue>> {
        // Both the date lookup and the repository call run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            // A failure in either step, including a failed Result unwrapped by getOrThrow, comes
            // back as a failed Result instead of being thrown to the caller.
            kotlin.runCatching {
                val requestDate = getRequestDateUseCase.invoke(
                    period = when (period) {
                        GetMonthlyRevenueUseCase.Period.Current -> GetRequestDateUseCase.Period.Current
                        GetMonthlyRevenueUseCase.Period.Previous -> GetRequestDateUseCase.Period.Previous
                    }
                ).getOrThrow()

                monthlyRevenueRepository.getData(
                    param = requestDate).getOrThrow().map { dto ->
                    UseCaseMonthlyRevenue(
                        id = dto.id,
                        name = dto.name,
                        monthlyRevenueYOY = dto.monthlyRevenueYOY.toDoubleOrNaN(),
                    )
                }
            }
        }
    }
}
