package com.privovio.domain_user_behavior.uploadtrigger

import com.privovio.domain_user_behavior.uploadtrigger.data.UploadEvent
import com.privovio.domain_user_behavior.usecase.analytics.UploadAnalyticsUseCase
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Manage the upload analytics report by events
 */
class UploadAnalyticsManagerImpl(
    private val uploadAnalyticsUseCase: UploadAnalyticsUseCase,
) : UploadAnalyticsManager {

    companion object {
        private const val UPLOAD_THRESHOLD = 100
    }

    private val count = AtomicInteger(0)

    /**
     * SupervisorJob keeps one failed upload from cancelling this scope and later launches.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + CoroutineName("UploadAnalytics") + Dispatchers.Default
    )

    override suspend fun sendEvent(event: UploadEvent) {
        // sendEvent returns once the work is launched, without waiting for the upload.
        scope.launch {
            if (event == UploadEvent.Count) {
                val current = count.incrementAndGet()
                // Only the caller that moves the count to exactly 100 takes 100 off it and uploads. For
                // example, the 100th Count event turns 100 into 0.
                if (current == UPLOAD_THRESHOLD) {
                    count.addAndGet(-UPLOAD_THRESHOLD)
                    uploadAnalyticsUseCase()
                }
            } else if (event == UploadEvent.Immediate) {
                // Immediate uploads without touching the counter.
                uploadAnalyticsUseCase()
            }
        }
    }
}
