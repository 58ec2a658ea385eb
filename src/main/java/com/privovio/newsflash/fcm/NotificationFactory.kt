/*
 * Maps a push data map to a NotificationType. DeepLink is chosen only when the deeplink key holds
 * a URI that DeepLinkUtils resolves to a page; every other case gives General.
 */
package com.privovio.newsflash.fcm

import android.net.Uri
import com.privovio.newsflash.deeplink.DeepLinkUtils

object NotificationFactory {

    // 推送資料 key
    const val KEY_NEWS_FLASH_PUSH_TITLE = "title"
    const val KEY_NEWS_FLASH_PUSH_IS_SYSTEM = "is_system"
    const val KEY_DEEPLINK = "deeplink"

    fun create(data: Map<String, String>): NotificationType {
        // Any exception from URI parsing or page lookup is caught and turned into General, so
        // callers never see a failure.
        return kotlin.runCatching<NotificationType> {
            val deepLinkString = data[KEY_DEEPLINK]

            // 檢查是否為深層連結，不是則為一般推播
            if (!deepLinkString.isNullOrEmpty()) {
                val uri = Uri.parse(deepLinkString)
                val deepLinkPage = DeepLinkUtils.getDeepLinkPage(uri)
                // A non-empty deeplink that resolves to no page still becomes General.
                if (deepLinkPage != null) {
                    return@runCatching NotificationType.DeepLink(
                        page = deepLinkPage,
                        deepLink = deepLinkString
                    )
                }
            }
            NotificationType.General()
        }.getOrElse {
            NotificationType.General()
        }
    }
}
