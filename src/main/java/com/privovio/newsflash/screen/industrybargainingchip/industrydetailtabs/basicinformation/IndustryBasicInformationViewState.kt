/*
 * Holds one screen snapshot: a working state and the industry entry, defaulting to Pending and
 * EMPTY before any lookup finishes.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.basicinformation

import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.usecase.industryflash.industrybasicinformation.UseCaseIndustryBasicInformation

data class IndustryBasicInformationViewState(
    val workingState: WorkingState = WorkingState.Pending,
    val data: UseCaseIndustryBasicInformation = UseCaseIndustryBasicInformation.EMPTY
)
