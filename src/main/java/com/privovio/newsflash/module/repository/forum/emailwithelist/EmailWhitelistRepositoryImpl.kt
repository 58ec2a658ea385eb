/*
 * Loads the forum email whitelist from Firebase Remote Config. It fetches and activates the
 * config, reads the JSON string stored under the whitelist key, and parses that string into the
 * list it returns.
 */
package com.privovio.newsflash.module.repository.forum.emailwithelist

import com.privovio.mobilebackend.JsonParser
import com.privovio.newsflash.fcm.RemoteConfigKey
import com.privovio.newsflash.fcm.fetchAndActivateSingle
import com.privovio.newsflash.fcm.getString
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.Single

class EmailWhitelistRepositoryImpl(
    private val remoteConfig: FirebaseRemoteConfig,
    private val jsonParser: JsonParser
) : EmailWhitelistRepository {
    override fun getWhitelist(): Single<List<String>> {
        // Parsing runs only after fetch-and-activate emits, and an exception thrown while parsing
        // reaches subscribers as an error of the Single.
        return remoteConfig.fetchAndActivateSingle()
            .map { config ->
                jsonParser.fromJson<ForumEmailWhitelist>(
                    config.getString(RemoteConfigKey.ForumEmailWhitelist),
                    ForumEmailWhitelist::class.java
                ).whitelist
            }
    }
}
