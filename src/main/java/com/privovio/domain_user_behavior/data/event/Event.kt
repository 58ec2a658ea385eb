package com.privovio.domain_user_behavior.data.event

/**
 * One user-behaviour event.
 *
 * @property name the event name.
 * @property descriptions the event parameters, null when the event has none.
 * @property time the moment of the event in milliseconds since the epoch.
 * @property duration how long a timed event lasted in milliseconds, null for a plain event.
 */
data class Event(
    val name: String,
    val descriptions: Map<String, Any>?,
    val time: Long,
    val duration: Long? = null
)
