/*
 * A sealed set of push kinds. Each kind fixes the channel id and name it posts to, and how a tap
 * resolves to an Intent. General has no target. DeepLink keeps the raw link string and the
 * DeepLinkPage that the factory resolved for it.
 */
package com.privovio.newsflash.fcm

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.privovio.newsflash.deeplink.DeepLinkPage
import kotlinx.parcelize.Parcelize

sealed class NotificationType(
    val channelId: String,
    val channelName: String,
) : Parcelable {

    // 一般推播，不支援點可跳轉
    @Parcelize
    class General : NotificationType(
        channelId = "news_flash_channel_id",
        channelName = "營收飆漲追蹤器"
    ) {

        override fun getTargetIntent(context: Context): Intent? {
            return null
        }

        override fun logClickEvent() {
            // do nothing
        }
    }

    // 跳轉特定頁面
    @Parcelize
    class DeepLink(
        val page: DeepLinkPage,
        val deepLink: String
    ) : NotificationType(
        channelId = "deep_link_channel_id",
        channelName = "深層連結"
    ) {

        override fun getTargetIntent(context: Context): Intent? {
            // The stored string is parsed again on every call, and the page alone decides which
            // Intent to build for that URI.
            val uri = Uri.parse(deepLink)
            return page.getTargetIntent(context, uri)
        }

        override fun logClickEvent() {
        }
    }

    // 取得 Intent，一般推播直接回傳 null
    abstract fun getTargetIntent(context: Context): Intent?

    // 點擊推播後的 Log 動作
    abstract fun logClickEvent()
}
