/*
 * Declares the suspending use case that loads revenue flash rows for a requested month.
 */
package com.privovio.newsflash.module.usecase.revenueflash2

interface GetRevenueFlash2UseCase {
    suspend operator fun invoke(
        month: UseCaseRequestRevenueFlash,
        data: List<String>
    ): Result<List<UseCaseRevenueFlash2>>
}
