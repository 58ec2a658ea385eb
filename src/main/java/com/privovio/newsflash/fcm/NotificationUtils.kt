/*
 * Holds a process-wide counter for notification and request ids, and registers channels on API 26
 * and above, where posting needs an existing channel.
 */
package com.privovio.newsflash.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import java.util.concurrent.atomic.AtomicInteger

object NotificationUtils {

    /**
     * The seed keeps only the low 32 bits of the time, so it can be negative; incrementAndGet is
     * atomic and wraps from Int.MAX_VALUE to Int.MIN_VALUE.
     */
    private val counter = AtomicInteger(System.currentTimeMillis().toInt())

    /**
     * @return 接續於counter中的NotificationId (Push Id)
     */
    fun getNextInteger(): Int {
        return counter.incrementAndGet()
    }

    fun createNotificationChannel(
        manager: NotificationManager,
        channelId: String,
        channelName: String
    ) {
        // Below Android O, channels do not exist, so nothing is done. From O on, recreating an
        // existing channel id keeps its first importance, so calling this on every push does not
        // reset user settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = channelName
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(channelId, name, importance)

            manager.createNotificationChannel(notificationChannel)
        }
    }
}
