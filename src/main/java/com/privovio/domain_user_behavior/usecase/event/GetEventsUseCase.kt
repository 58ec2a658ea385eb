package com.privovio.domain_user_behavior.usecase.event

import com.privovio.domain_user_behavior.Constant
import com.privovio.domain_user_behavior.data.event.Event
import com.privovio.domain_user_behavior.repository.EventRepository

class GetEventsUseCase(
    private val eventRepository: EventRepository
) {
    /**
     * Returns the next batch of at most [Constant.API_LOG_MAX_SIZE] events to upload.
     */
    suspend operator fun invoke(): Result<List<Event>> =
        eventRepository.getEventsBySize(Constant.API_LOG_MAX_SIZE)
}
