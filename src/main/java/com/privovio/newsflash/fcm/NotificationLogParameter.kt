/*
 * A Parcelable copy of a push's serial number, analytics id, title and message, taken from a
 * CommonNotification. The listener service builds one for each push and hands it to
 * RedirectActivity.createIntentFromNotification.
 */
package com.privovio.newsflash.fcm

import android.os.Parcelable
import com.privovio.notify_library.variable.CommonNotification
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationLogParameter(
    val sn: Long?,
    val analyticsId: Long?,
    val title: String,
    val message: String
) : Parcelable {
    constructor(commonNotification: CommonNotification) : this(
        sn = commonNotification.sn,
        analyticsId = commonNotification.analyticsId,
        title = commonNotification.title,
        message = commonNotification.message
    )
}
