/*
 * Reads the marquee announcement string from Firebase Remote Config, parses it with Gson and wraps
 * the outcome in a Result.
 */
package com.privovio.newsflash.module.remoteconfig

import com.privovio.newsflash.fcm.RemoteConfigKey
import com.privovio.newsflash.fcm.getString
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

class RemoteConfigUseCaseImpl
constructor(
        private val firebaseRemoteConfig: FirebaseRemoteConfig,
        private val gson: Gson
) : RemoteConfigUseCase {

    override suspend fun getMarquee(): Result<MarqueeAnnouncement> {

        return try {

            val configString = firebaseRemoteConfig.getString(RemoteConfigKey.MarqueeAnnouncement)

            // Gson yields null for an empty string, so an unset config becomes a failure rather
            // than a null model.
            val model = gson.fromJson(configString, MarqueeAnnouncement::class.java)
                    ?: throw IllegalStateException("Marquee announcement config is empty")

            Result.success(model)
        } catch (e: Throwable) {

            // Parse errors and the empty-config case both end up here as a failure.
            Result.failure(e)
        }
    }
}
