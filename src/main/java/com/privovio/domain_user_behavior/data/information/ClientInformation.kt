package com.privovio.domain_user_behavior.data.information

/**
 * The device and app that the events of a report come from.
 */
data class ClientInformation(
    val id: String,
    val appId: Int,
    val platform: Platform,
    val versionCode: String,
    val osVersion: String,
    val deviceName: String
) {
    /**
     * An empty information stands for "not created yet"; no report is sent with it.
     */
    fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = ClientInformation(
            id = "",
            appId = -1,
            platform = Platform.Android,
            versionCode = "",
            osVersion = "",
            deviceName = ""
        )
    }
}
