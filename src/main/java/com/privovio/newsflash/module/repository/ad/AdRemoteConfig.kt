/*
 * Reads the ad settings from Firebase Remote Config and packs them into one RemoteConfigAd,
 * passing the seven values in the constructor's parameter order.
 */
package com.privovio.newsflash.module.repository.ad

import com.privovio.newsflash.fcm.RemoteConfigKey
import com.privovio.newsflash.fcm.getString
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdRemoteConfig {

    suspend fun getData(): RemoteConfigAd {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // The value reads run on the IO dispatcher, so a caller on the main thread is not blocked;
        // getInstance above still runs on the caller's context.
        return withContext(Dispatchers.IO) {
            RemoteConfigAd(
                firebaseRemoteConfig.getString(RemoteConfigKey.AdVisibility),
                firebaseRemoteConfig.getString(RemoteConfigKey.AdTargetAudience),
                firebaseRemoteConfig.getString(RemoteConfigKey.AdImageUrl),
                firebaseRemoteConfig.getString(RemoteConfigKey.AdRedirectUrl),
                firebaseRemoteConfig.getString(RemoteConfigKey.AdOption),
                firebaseRemoteConfig.getString(RemoteConfigKey.AdName),
                firebaseRemoteConfig.getString(RemoteConfigKey.AdOpenStyle)
            )
        }
    }
}
