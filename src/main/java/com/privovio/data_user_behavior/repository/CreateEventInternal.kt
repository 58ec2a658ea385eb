/*
 * Serializes one event with the repository's Gson, inserts it through the repository's DAO and
 * returns it as a domain Event. runCatching turns any thrown exception into a failure.
 */
package com.privovio.data_user_behavior.repository

import com.privovio.data_user_behavior.datasource.db.entity.EventEntity
import com.privovio.data_user_behavior.datasource.db.entity.EventEntityContent
import com.privovio.domain_user_behavior.data.event.Event

/**
 * Stores one event as JSON in the repository's database.
 */
internal fun createEventInternal(
    name: String,
    descriptions: Map<String, Any>,
    time: Long,
    duration: Long?,
    repo: EventRepositoryImpl
): Result<Event> = runCatching {
    val content = EventEntityContent(
        name = name,
        descriptions = descriptions,
        time = time,
        duration = duration
    )
    repo.eventDao.insert(EventEntity(repo.gson.toJson(content)))
    // The result is built from content and is not read back from the table.
    content.asEvent()
}
