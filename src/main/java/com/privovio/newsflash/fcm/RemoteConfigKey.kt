/*
 * Gives Firebase Remote Config parameter names a typed enum. Extension overloads on
 * FirebaseRemoteConfig accept the enum and forward its key string to the matching String-based
 * getter. Callers therefore never pass raw strings, and renaming a remote parameter only means
 * changing its key here.
 */
package com.privovio.newsflash.fcm

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The constant name does not have to match the remote key; only key is sent to Remote Config.
 */
enum class RemoteConfigKey(val key: String) {
    SingleStockDataSource("singleStockDataSource"),
    RealtimeChartImageDomain("realtimeChartImageDomain"),
    /**
     * For example, LogEventType reads the remote parameter named "thirdPartyLoggerSwitch".
     */
    LogEventType("thirdPartyLoggerSwitch"),
    InviteStoreRating("inviteStoreRating"),
    ForumEmailWhitelist("forumEmailWhitelist"),
    WebSocketDomain("websocketDomain"),

    //商品
    ONE_MONTH_PRODUCT_ID("androidOneMonthProductID"),
    /**
     * The product ID keys all carry an android prefix.
     */
    HALF_YEAR_PRODUCT_ID("androidHalfYearProductID"),
    ONE_YEAR_PRODUCT_ID("androidOneYearProductID"),
    PRODUCT_IMAGE_RES_ID("androidProductImage"),

    //廣告
    AdVisibility("OpenAppAd_frequency"),
    AdName("OpenAppAd_name"),
    AdTargetAudience("OpenAppAd_identity"),
    AdImageUrl("OpenAppAd_image"),
    AdRedirectUrl("OpenAppAd_url"),
    AdOption("OpenAppAd_buttonName"),
    AdOpenStyle("OpenAppAd_OpenUrlByWebview"),

    /**
     * The semicolon ends the constant list.
     */
    MarqueeAnnouncement("marqueeAnnouncement");
}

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
