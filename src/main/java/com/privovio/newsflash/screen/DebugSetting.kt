/*
 * Reads debug server URLs and a trial-check skip flag from the app's default SharedPreferences,
 * using string resources as keys. The URL getters turn a missing entry into an empty string. The
 * skip flag is read only when isEnabled is true, and isEnabled returns false, so isSkipTrialCheck
 * always returns false.
 */
package com.privovio.newsflash.screen

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.privovio.newsflash.R

/**
 * 於 Debug 環境可以直接設定一些 RV 的值
 *
 * @constructor
 *
 * @param context
 */
class DebugSetting(context: Context) {
    /**
     * Holding the application context keeps this object from holding a reference to an Activity.
     */
    private val context = context.applicationContext

    private val sharedPreference = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

    /**
     * Debug 功能是否開啟
     */
    val isEnabled: Boolean
        get() = false

    /**
     * 取得目前 server url
     *
     * @return 設定 server url, 沒設定的話直接回傳 ""
     */
    fun getServerUrl(): String {
        // A missing key reads as null and becomes an empty string through orEmpty, so callers
        // should check for empty rather than null. The other URL getters follow the same rule.
        return sharedPreference.getString(context.getString(R.string.server_url_debug), null).orEmpty()
    }

    fun getWebSocketServerUrl(): String {
        return sharedPreference.getString(context.getString(R.string.websocket_server_url_debug), null).orEmpty()
    }

    fun getUsaWebSocketServerUrl(): String {
        return sharedPreference.getString(context.getString(R.string.usa_websocket_server_url_debug), null).orEmpty()
    }

    /**
     * 取得目前 Podcast server url
     *
     * @return 設定 server url, 沒設定的話直接回傳 ""
     */
    fun getPodcastServerUrl(): String {
        return sharedPreference.getString(context.getString(R.string.podcast_server_url_debug), null).orEmpty()
    }

    /**
     * While isEnabled is false, both paths give false and the stored flag is never read.
     */
    fun isSkipTrialCheck(): Boolean {
        return if (isEnabled) {
            sharedPreference.getBoolean(context.getString(R.string.debug_skip_stock_trial_check), false)
        } else {
            false
        }
    }
}
