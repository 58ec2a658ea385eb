package com.privovio.chipk.analysis

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

enum class AnalysisSwitch {
    Flurry,
    Firebase;

    companion object {
        private const val KEY = "thirdPartyLoggerSwitch"

        // Each bit of the remote value (lowest bit first) belongs to one switch; a set bit turns it off.
        fun isEnabled(switch: AnalysisSwitch): Boolean {
            return try {
                val remoteConfig = FirebaseRemoteConfig.getInstance()
                // Example: value 2 is "10" in binary, reversed "01", so Flurry stays on and
                // Firebase is off.
                val settingValue = remoteConfig.getLong(KEY).toString(2)
                val reversedSettingValue = settingValue.reversed()
                // Bit position follows declaration order, so reordering entries changes which
                // switch each bit controls.
                val index = values().indexOf(switch)
                // Bits beyond the value's length count as 0, which keeps the switch on.
                val char = reversedSettingValue.getOrNull(index) ?: '0'
                char != '1'
            } catch (e: Throwable) {
                // Any failure reading the config turns logging off.
                false
            }
        }
    }
}
