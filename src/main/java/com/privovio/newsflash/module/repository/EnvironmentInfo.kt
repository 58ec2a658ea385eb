/*
 * Holds the app's version details and the device's Android version and model.
 */
package com.privovio.newsflash.module.repository

data class EnvironmentInfo(
    val appVersion: String,
    val appVersionCode: Int,
    val androidVersion: String,
    val androidVersionCode: Int,
    val deviceModel: String
)
