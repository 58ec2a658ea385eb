package com.privovio.domain_user_behavior.repository

import com.privovio.domain_user_behavior.data.event.Event
import com.privovio.domain_user_behavior.data.information.ClientInformation

interface AnalyticsRepository {
    /**
     * Sends one report of [events] collected on the client described by [information].
     */
    suspend fun uploadReport(information: ClientInformation, events: List<Event>): Result<Unit>
}
