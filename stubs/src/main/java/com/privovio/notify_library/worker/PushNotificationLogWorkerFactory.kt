// Stand-in for the maker's push library (notify_library): the push-click report to the maker's push-log service is
// not rebuilt; the click is written to the device log.
package com.privovio.notify_library.worker

import android.content.Context
import android.util.Log

object PushNotificationLogWorkerFactory {

    private const val TAG = "PushNotificationLog"

    fun enqueueClickedCount(context: Context, sn: Long?, analyticsId: Long?, title: String, message: String) {
        Log.i(TAG, "clicked: sn=$sn analyticsId=$analyticsId title=$title message=$message")
    }
}
