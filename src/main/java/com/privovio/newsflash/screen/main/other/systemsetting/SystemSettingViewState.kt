/*
 * Immutable snapshot the settings page renders; each update is a copy.
 */
package com.privovio.newsflash.screen.main.other.systemsetting

data class SystemSettingViewState(
    val isKeepScreenOnEnabled: Boolean,
    val isLogout: Boolean = false
)
