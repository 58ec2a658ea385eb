// Stand-in for the maker's push library (notify_library): the FCM service base that turns each received push into
// a CommonNotification for the app to show.
package com.privovio.notify_library.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.privovio.notify_library.variable.CommonNotification

abstract class CMoneyBaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        dealWithCommonNotification(CommonNotification.from(remoteMessage), remoteMessage)
    }

    abstract fun dealWithCommonNotification(commonNotification: CommonNotification, remoteMessage: RemoteMessage)
}
