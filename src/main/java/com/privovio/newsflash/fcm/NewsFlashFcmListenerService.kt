/*
 * Turns an incoming push into a system notification. The payload map goes through
 * NotificationFactory to pick a NotificationType, and that type supplies the channel and the tap
 * target. The tap intent wraps RedirectActivity together with a NotificationLogParameter built
 * from the common notification. The channel is created before the builder posts to it.
 * NotificationUtils gives fresh integers for both the PendingIntent request code and the
 * notification id.
 */
package com.privovio.newsflash.fcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.privovio.newsflash.R
import com.privovio.newsflash.extension.getCompatColor
import com.privovio.notify_library.fcm.CMoneyBaseMessagingService
import com.privovio.notify_library.variable.CommonNotification
import com.google.firebase.messaging.RemoteMessage

class NewsFlashFcmListenerService : CMoneyBaseMessagingService() {

    override fun dealWithCommonNotification(
        commonNotification: CommonNotification,
        remoteMessage: RemoteMessage
    ) {
        // The data map is read several times: once to choose the type, and again for the is_system
        // and sound keys.
        val pushData = remoteMessage.data

        // This never throws, because any parse failure falls back to a General type.
        val notificationType = NotificationFactory.create(pushData)

        // 建立通知對象

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

        notificationManager?.let { manager ->
            val logParameter = NotificationLogParameter(commonNotification)
            // For a General type getTargetIntent returns null, so redirectIntent is null; isSystem
            // is passed as the raw string, or null when the key is absent.
            val intent = RedirectActivity
                .createIntentFromNotification(
                    context = this,
                    notificationType = notificationType,
                    redirectIntent = notificationType.getTargetIntent(this),
                    logParameter = logParameter,
                    isSystem = pushData[NotificationFactory.KEY_NEWS_FLASH_PUSH_IS_SYSTEM]
                ).apply {
                    // If RedirectActivity is already in the task, CLEAR_TOP removes the activities
                    // above it instead of stacking a new copy on top.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }

            // A new request code for each push keeps the PendingIntents distinct, so one push's
            // extras do not overwrite another's; ONE_SHOT lets it fire once, and IMMUTABLE stops
            // the receiver from changing it.
            val pendingIntent = PendingIntent.getActivity(
                this@NewsFlashFcmListenerService,
                NotificationUtils.getNextInteger(),
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )


            // This must run before notify so that, on Android O and later, the channel named by
            // channelId exists when the notification is posted.
            NotificationUtils.createNotificationChannel(
                manager,
                notificationType.channelId,
                notificationType.channelName
            )

            // The drawable is decoded and then scaled to the platform's large-icon size; filter
            // false skips bilinear filtering.
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_push_notification)
            val width =
                resources.getDimension(android.R.dimen.notification_large_icon_width).toInt()
            val height =
                resources.getDimension(android.R.dimen.notification_large_icon_height).toInt()
            val largeIconBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false)
            val sound = pushData["sound"]

            // The extension is stripped, so "alert.mp3" looks up the raw resource "alert";
            // getIdentifier returns 0 when no such resource exists.
            val soundResId = if (sound != null) {
                resources.getIdentifier(
                    sound.substringBefore('.'),
                    "raw",
                    this@NewsFlashFcmListenerService.packageName
                )
            } else {
                0
            }

            // Zero means either no sound key or no matching raw resource, and in both cases the
            // system default notification sound is used.
            val soundUri = if (soundResId != 0) {
                Uri.parse("android.resource://${this@NewsFlashFcmListenerService.packageName}/$soundResId")
            } else {
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            }

            // A null or empty title falls back to the FCM notification title, and then to an empty
            // string; the message below follows the same order.
            val requestTitle = commonNotification.title.takeIf {
                it.isNullOrEmpty().not()
            } ?: remoteMessage.notification?.title.orEmpty()

            val requestMessage = commonNotification.message.takeIf {
                it.isNullOrEmpty().not()
            } ?: remoteMessage.notification?.body.orEmpty()

            val notificationBuilder = NotificationCompat.Builder(this, notificationType.channelId)
                .setLargeIcon(largeIconBitmap)
                .setSmallIcon(R.drawable.ic_push_notification)
                .setColor(getCompatColor(R.color.news_flash))
                .setContentTitle(requestTitle)
                .setContentText(requestMessage)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setStyle(
                    NotificationCompat.BigTextStyle().bigText(
                        commonNotification.message
                    )
                )
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setContentIntent(pendingIntent)

            // Each push gets a new id from the counter, so it is posted as a separate notification
            // rather than replacing an earlier one.
            manager.notify(
                NotificationUtils.getNextInteger(),
                notificationBuilder.build()
            )
        }
    }
}
