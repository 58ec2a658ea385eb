/*
 * Implements AnalyticsRepository by mapping the domain ClientInformation and events onto the web
 * service's Report types. It sends them in one uploadReport call and returns that call's result
 * unchanged.
 */
package com.privovio.data_user_behavior.repository

import com.privovio.backend2.userbehavior.service.UserBehaviorWeb
import com.privovio.backend2.userbehavior.service.api.Report
import com.privovio.backend2.userbehavior.service.api.ReportClientInformation
import com.privovio.backend2.userbehavior.service.api.ReportEvent
import com.privovio.domain_user_behavior.data.event.Event
import com.privovio.domain_user_behavior.data.information.ClientInformation
import com.privovio.domain_user_behavior.repository.AnalyticsRepository

/**
 * Sends the reports to the user-behaviour service.
 */
class AnalyticsRepositoryImpl(
    private val userBehaviorWeb: UserBehaviorWeb
) : AnalyticsRepository {

    /**
     * All events go into a single report in list order. The platform enum is sent by name, so
     * Platform.Android goes out as "Android". Nothing here checks for an empty event list or an
     * empty client information, and nothing is retried or deleted.
     */
    override suspend fun uploadReport(
        information: ClientInformation,
        events: List<Event>
    ): Result<Unit> = userBehaviorWeb.uploadReport(
        Report(
            clientInformation = ReportClientInformation(
                id = information.id,
                appId = information.appId,
                platform = information.platform.name,
                versionCode = information.versionCode,
                osVersion = information.osVersion,
                deviceName = information.deviceName
            ),
            events = events.map { event ->
                ReportEvent(
                    name = event.name,
                    descriptions = event.descriptions,
                    time = event.time,
                    duration = event.duration
                )
            }
        )
    )
}
