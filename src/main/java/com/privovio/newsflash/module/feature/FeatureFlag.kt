/*
 * Fixed on/off switches; each constant's flag is set once, read by isEnabled.
 */
package com.privovio.newsflash.module.feature

enum class FeatureFlag(private val enabled: Boolean) {

    StockWebSocketSwitch(true),
    None(false);

    fun isEnabled() = enabled
}
