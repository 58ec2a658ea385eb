@file:JvmName("RemoteConfigKeyKt")

package com.privovio.newsflash.fcm

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * FirebaseRemoteConfig 的 getString 擴充函式
 */
fun FirebaseRemoteConfig.getString(key: RemoteConfigKey): String = getString(key.key)

/**
 * FirebaseRemoteConfig 的 getBoolean 擴充函式
 */
fun FirebaseRemoteConfig.getBoolean(key: RemoteConfigKey) = getBoolean(key.key)

/**
 * FirebaseRemoteConfig 的 getDouble 擴充函式
 */
fun FirebaseRemoteConfig.getDouble(key: RemoteConfigKey) = getDouble(key.key)

/**
 * FirebaseRemoteConfig 的 getLong 擴充函式
 */
fun FirebaseRemoteConfig.getLong(key: RemoteConfigKey) = getLong(key.key)
