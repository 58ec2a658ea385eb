package com.privovio.domain_user_behavior.usecase.event

import com.privovio.domain_user_behavior.data.event.Event
import com.privovio.domain_user_behavior.repository.EventRepository
import com.privovio.domain_user_behavior.uploadtrigger.UploadAnalyticsManager
import com.privovio.domain_user_behavior.uploadtrigger.data.UploadEvent

class CreateEventUseCase(
    private val eventRepository: EventRepository,
    private val uploadAnalyticsManager: UploadAnalyticsManager
) {
    /**
     * Stores the event, then counts it towards the next upload.
     *
     * @param duration how long a timed event lasted; null for a plain event.
     */
    suspend operator fun invoke(
        name: String,
        descriptions: Map<String, Any>?,
        time: Long,
        duration: Long? = null
    ): Result<Event> = eventRepository.createEvent(
        name = name,
        descriptions = descriptions.orEmpty(),
        time = time,
        duration = duration
    ).onSuccess {
        uploadAnalyticsManager.sendEvent(UploadEvent.Count)
    }
}
