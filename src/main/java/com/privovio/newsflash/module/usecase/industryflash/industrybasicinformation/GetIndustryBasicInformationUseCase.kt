/*
 * Callable suspending contract that returns the industry basic information list as a Result.
 */
package com.privovio.newsflash.module.usecase.industryflash.industrybasicinformation

import kotlin.Result

interface GetIndustryBasicInformationUseCase {

    suspend operator fun invoke(): Result<List<UseCaseIndustryBasicInformation>>
}
