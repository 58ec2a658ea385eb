// Stand-in for the maker's remote-config library: the app's configuration as remote config holds it.
package com.privovio.remoteconfig_library.model.config

data class RemoteConfig(val appConfig: AppConfig)

data class AppConfig(
    val apiConfig: ApiConfig,
    val appStatus: AppStatus
)

data class ApiConfig(
    val serverUrl: String,
    val vipServerUrl: String
)
