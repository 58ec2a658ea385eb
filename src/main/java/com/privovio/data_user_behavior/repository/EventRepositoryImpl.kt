/*
 * Stores and reads user behavior events. Each method first switches to a dispatcher from the
 * provider: I/O for creating and deleting, compute for reading. Reads decode each stored entity's
 * JSON content into EventEntityContent through Gson, then convert it with asEvent.
 */
package com.privovio.data_user_behavior.repository

import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.privovio.data_user_behavior.datasource.db.dao.EventDao
import com.privovio.data_user_behavior.datasource.db.entity.EventEntityContent
import com.privovio.domain_user_behavior.data.event.Event
import com.privovio.domain_user_behavior.repository.EventRepository
import com.google.gson.Gson
import kotlinx.coroutines.withContext

class EventRepositoryImpl(
    internal val gson: Gson,
    internal val eventDao: EventDao,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider,
) : EventRepository {

    override suspend fun createEvent(
        name: String,
        descriptions: Map<String, Any>,
        time: Long,
        duration: Long?
    ): Result<Event> = withContext(dispatcher.io()) {
        // Creation is delegated to createEventInternal, which gets this repository so it can use
        // its members.
        createEventInternal(
            name = name,
            descriptions = descriptions,
            time = time,
            duration = duration,
            repo = this@EventRepositoryImpl,
        )
    }

    override suspend fun getEventsBySize(
        size: Int
    ): Result<List<Event>> = withContext(dispatcher.compute()) {
        // Any exception from the DAO or the parsing becomes a failed Result, so one malformed row
        // fails the whole list.
        runCatching {
            eventDao.getEvents(size).map { eventEntity ->
                gson.fromJson(eventEntity.content, EventEntityContent::class.java)
                    .asEvent()
            }
        }
    }

    override suspend fun deleteEvents(
        size: Int
    ): Result<Unit> = withContext(dispatcher.io()) {
        // DAO exceptions surface as a failed Result instead of being thrown to the caller.
        runCatching {
            eventDao.deleteEvents(size)
        }
    }
}
