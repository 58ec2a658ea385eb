/*
 * Decides, for each logging backend, whether event logging is on. It reads one Firebase Remote
 * Config long on every call and checks the bit whose position matches the backend's ordinal. A
 * backend with no bit in that value stays on.
 */
package com.privovio.newsflash.module.newsflash

import com.privovio.newsflash.fcm.RemoteConfigKey
import com.privovio.newsflash.fcm.getLong
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

enum class LogEventType {
    FLURRY, FIREBASE;

    companion object {

        @JvmStatic
        fun isFlurryLogOn(): Boolean {
            return isLogOn(FLURRY)
        }

        fun isFirebaseLogOn(): Boolean {
            return isLogOn(FIREBASE)
        }

        // The remote value is a bit mask indexed by enum ordinal; a '1' bit turns that log off
        private fun isLogOn(type: LogEventType): Boolean {
            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            // Reversing the binary string puts the lowest bit at index 0. A value of 2 gives "01",
            // so FLURRY stays on and FIREBASE is off. A value of 1 gives "1", so FLURRY is off and
            // FIREBASE, with no bit present, stays on.
            val type = firebaseRemoteConfig.getLong(RemoteConfigKey.LogEventType).toString(2).reversed()
                .getOrNull(values().indexOf(type))
            return if (type != null) {
                type != '1'
            } else {
                true
            }
        }
    }
}
