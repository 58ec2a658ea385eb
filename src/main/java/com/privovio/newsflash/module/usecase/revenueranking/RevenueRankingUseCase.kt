/*
 * Declares the revenue-ranking use case that returns rows for a given calendar date.
 */
package com.privovio.newsflash.module.usecase.revenueranking

import java.util.Calendar

interface RevenueRankingUseCase {
    suspend operator fun invoke(date: Calendar): Result<List<RevenueRankingUseCaseData>>
}
