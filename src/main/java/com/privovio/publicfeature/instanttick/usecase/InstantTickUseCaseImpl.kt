/*
 * Passes the requested stock ids straight to the instant tick repository and returns its flow
 * unchanged, so all joining rules live in the repository.
 */
package com.privovio.publicfeature.instanttick.usecase

import com.privovio.publicfeature.instanttick.Tick
import com.privovio.publicfeature.instanttick.repository.InstantTickRepository
import kotlinx.coroutines.flow.Flow

class InstantTickUseCaseImpl(
    private val repository: InstantTickRepository
) : InstantTickUseCase {

    override fun invoke(stockIds: List<String>): Flow<Map<String, Tick>> = repository.getTicks(stockIds)
}
