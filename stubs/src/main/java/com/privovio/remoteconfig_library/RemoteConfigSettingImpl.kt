// Stand-in for the maker's remote-config library: which app's configuration to read and under which keys.
package com.privovio.remoteconfig_library

class RemoteConfigSettingImpl(val appId: Int) {
    val serverUrlKey: String get() = "app${appId}_serverUrl"
    val vipServerUrlKey: String get() = "app${appId}_vipServerUrl"
    val appStatusKey: String get() = "app${appId}_appStatus"
    val announcementKey: String get() = "app${appId}_announcement"
}
