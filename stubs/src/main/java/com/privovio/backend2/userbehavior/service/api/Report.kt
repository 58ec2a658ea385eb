// Stand-in for the maker's backend2 client (user-behaviour analytics service): one upload of events.
package com.privovio.backend2.userbehavior.service.api

data class Report(
    val clientInformation: ReportClientInformation,
    val events: List<ReportEvent>
)

data class ReportClientInformation(
    val id: String,
    val appId: Int,
    val platform: String,
    val versionCode: String,
    val osVersion: String,
    val deviceName: String
)

data class ReportEvent(
    val name: String,
    val descriptions: Map<String, Any>?,
    val time: Long,
    val duration: Long?
)
