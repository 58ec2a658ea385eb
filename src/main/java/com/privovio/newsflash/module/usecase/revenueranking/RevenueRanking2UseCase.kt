/*
 * Declares a suspend call that takes a month and an array of ProcessType steps and returns ranking
 * rows wrapped in a Result.
 */
package com.privovio.newsflash.module.usecase.revenueranking

/**
 *  營收排行2動態的 usecase
 */
interface RevenueRanking2UseCase {
    suspend operator fun invoke(
        month: UseCaseMonth,
        processType: Array<ProcessType>): Result<List<RevenueRanking2UseCaseData>>
}
