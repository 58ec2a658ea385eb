package com.privovio.domain_user_behavior.usecase.event

import com.privovio.domain_user_behavior.Constant
import com.privovio.domain_user_behavior.repository.EventRepository

class DeleteEventsUseCase(
    private val eventRepository: EventRepository
) {
    /**
     * Deletes the batch [GetEventsUseCase] returned, once it has been uploaded.
     */
    suspend operator fun invoke(): Result<Unit> =
        eventRepository.deleteEvents(Constant.API_LOG_MAX_SIZE)
}
