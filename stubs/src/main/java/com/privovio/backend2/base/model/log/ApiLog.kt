// Stand-in for the maker's backend2 client (base): the trace record sent with each request.
package com.privovio.backend2.base.model.log

data class ApiLog(
    val appId: Int,
    val platform: Int,
    val appVersion: String,
    val manufacturer: String,
    val model: String,
    val osVersion: String
) {
    companion object {
        fun create(
            appId: Int,
            platform: Int,
            appVersion: String,
            manufacturer: String,
            model: String,
            osVersion: String
        ): ApiLog = ApiLog(appId, platform, appVersion, manufacturer, model, osVersion)
    }
}
