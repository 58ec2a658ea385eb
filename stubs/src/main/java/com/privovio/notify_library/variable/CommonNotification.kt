// Stand-in for the maker's push library (notify_library): the fields every push of the maker's apps carries.
package com.privovio.notify_library.variable

import com.google.firebase.messaging.RemoteMessage

data class CommonNotification(
    val sn: Long?,
    val analyticsId: Long?,
    val title: String,
    val message: String
) {
    companion object {
        /** Reads the push's data ("sn", "analyticsId", "title", "message"), else its notification's title/body. */
        fun from(remoteMessage: RemoteMessage): CommonNotification {
            val data = remoteMessage.data
            return CommonNotification(
                sn = data["sn"]?.toLongOrNull(),
                analyticsId = data["analyticsId"]?.toLongOrNull(),
                title = data["title"] ?: remoteMessage.notification?.title.orEmpty(),
                message = data["message"] ?: remoteMessage.notification?.body.orEmpty()
            )
        }
    }
}
