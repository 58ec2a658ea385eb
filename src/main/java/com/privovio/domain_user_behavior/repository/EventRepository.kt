package com.privovio.domain_user_behavior.repository

import com.privovio.domain_user_behavior.data.event.Event

interface EventRepository {
    /**
     * Stores a new event.
     */
    suspend fun createEvent(
        name: String,
        descriptions: Map<String, Any>,
        time: Long,
        duration: Long?
    ): Result<Event>

    /**
     * Returns at most [size] of the oldest stored events.
     */
    suspend fun getEventsBySize(size: Int): Result<List<Event>>

    /**
     * Deletes at most [size] of the oldest stored events.
     */
    suspend fun deleteEvents(size: Int): Result<Unit>
}
