// Stand-in for the maker's remote-config library: fetches Firebase Remote Config and reads the app's server
// addresses and status from it.
package com.privovio.remoteconfig_library

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.privovio.remoteconfig_library.model.config.ApiConfig
import com.privovio.remoteconfig_library.model.config.AppConfig
import com.privovio.remoteconfig_library.model.config.AppStatus
import com.privovio.remoteconfig_library.model.config.RemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteConfigImpl(
    context: Context,
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) {

    /**
     * Fetches and activates remote config, then reads the configuration [remoteConfigSetting] names. Fails when
     * the fetch fails, a server address is missing, or the status is not one [AppStatus] knows.
     */
    suspend fun updateAppConfig(remoteConfigSetting: RemoteConfigSettingImpl): Result<RemoteConfig> =
        withContext(Dispatchers.IO) {
            runCatching {
                Tasks.await(firebaseRemoteConfig.fetchAndActivate())
                val serverUrl = firebaseRemoteConfig.getString(remoteConfigSetting.serverUrlKey)
                val vipServerUrl = firebaseRemoteConfig.getString(remoteConfigSetting.vipServerUrlKey)
                require(serverUrl.isNotBlank()) { "${remoteConfigSetting.serverUrlKey} is not set" }
                require(vipServerUrl.isNotBlank()) { "${remoteConfigSetting.vipServerUrlKey} is not set" }
                val appStatus = AppStatus.parse(
                    name = firebaseRemoteConfig.getString(remoteConfigSetting.appStatusKey),
                    announcement = firebaseRemoteConfig.getString(remoteConfigSetting.announcementKey)
                )
                RemoteConfig(AppConfig(ApiConfig(serverUrl, vipServerUrl), appStatus))
            }
        }
}
