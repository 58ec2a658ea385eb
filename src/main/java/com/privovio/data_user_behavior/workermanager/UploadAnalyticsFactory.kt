package com.privovio.data_user_behavior.workermanager

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

/**
 * Schedules and cancels the background upload of the stored events.
 */
object UploadAnalyticsFactory {

    private const val WORK_NAME = "upload_analytics"

    /**
     * Schedules one upload for when the network is available, replacing a pending one.
     */
    fun enqueue(context: Context) {
        val request = OneTimeWorkRequest.Builder(UploadAnalyticsWorker::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()
        WorkManager.getInstance(context)
            .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    /**
     * Cancels the scheduled upload, if any.
     */
    fun cancel(context: Context) {
        WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
    }
}
