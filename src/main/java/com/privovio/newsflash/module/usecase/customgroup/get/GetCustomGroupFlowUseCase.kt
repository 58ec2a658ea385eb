/*
 * Contract for observing the custom group list as it changes over time.
 */
package com.privovio.newsflash.module.usecase.customgroup.get

import com.privovio.newsflash.module.usecase.customgroup.CustomGroup
import kotlinx.coroutines.flow.Flow

interface GetCustomGroupFlowUseCase {

    operator fun invoke(): Flow<List<CustomGroup>>
}
