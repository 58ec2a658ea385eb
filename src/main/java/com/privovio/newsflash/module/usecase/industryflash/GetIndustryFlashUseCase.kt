/*
 * Contract for a suspending lookup of industry flash data for a date, returned as a Result.
 */
package com.privovio.newsflash.module.usecase.industryflash

interface GetIndustryFlashUseCase {
    suspend operator fun invoke(assignDate: String): Result<List<UseCaseIndustryFlash>>
}
