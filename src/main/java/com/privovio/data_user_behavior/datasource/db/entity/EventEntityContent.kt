/*
 * Gson shape of the event JSON in EventEntity.content. Every field is nullable because the parsed
 * JSON may omit it.
 */
package com.privovio.data_user_behavior.datasource.db.entity

import com.privovio.domain_user_behavior.data.event.Event
import com.google.gson.annotations.SerializedName

/**
 * The JSON stored in [EventEntity.content].
 */
data class EventEntityContent(
    @SerializedName("name")
    val name: String?,
    @SerializedName("descriptions")
    val descriptions: Map<String, Any>?,
    @SerializedName("time")
    val time: Long?,
    @SerializedName("duration")
    val duration: Long?
) {
    /**
     * A missing name becomes empty and a missing time becomes 0, while descriptions and duration
     * pass through as null.
     */
    fun asEvent(): Event = Event(
        name = name.orEmpty(),
        descriptions = descriptions,
        time = time ?: 0L,
        duration = duration
    )
}
