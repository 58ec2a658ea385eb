/*
 * WorkManager worker that, when run, sends an Immediate upload event to the UploadAnalyticsManager
 * it obtains through Koin.
 */
package com.privovio.data_user_behavior.workermanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.privovio.domain_user_behavior.uploadtrigger.UploadAnalyticsManager
import com.privovio.domain_user_behavior.uploadtrigger.data.UploadEvent
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Asks for an immediate upload of the stored events.
 */
class UploadAnalyticsWorker(
    context: Context,
    parameters: WorkerParameters
) : Worker(context, parameters), KoinComponent {

    private val uploadAnalyticsManager: UploadAnalyticsManager by inject()

    override fun doWork(): Result {
        // runBlocking holds the worker thread until sendEvent returns. Success is reported
        // whenever sendEvent returns without throwing.
        runBlocking { uploadAnalyticsManager.sendEvent(UploadEvent.Immediate) }
        return Result.success()
    }
}
