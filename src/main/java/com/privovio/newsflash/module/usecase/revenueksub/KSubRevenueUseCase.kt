/*
 * Declares a suspend call that turns a stock id into dated revenue points, wrapped in a Result.
 */
package com.privovio.newsflash.module.usecase.revenueksub

/**
 *  建構Ｋ線上的營收狀態
 */
interface KSubRevenueUseCase {
    suspend operator fun invoke(stockId: String): Result<List<UseCaseKSubRevenue>>
}
