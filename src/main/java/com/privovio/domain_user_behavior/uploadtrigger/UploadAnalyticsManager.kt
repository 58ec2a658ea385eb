/*
 * Defines one suspending call through which callers hand over an UploadEvent.
 */
package com.privovio.domain_user_behavior.uploadtrigger

import com.privovio.domain_user_behavior.uploadtrigger.data.UploadEvent

interface UploadAnalyticsManager {
    /**
     * Queue the event sending
     */
    suspend fun sendEvent(event: UploadEvent)
}
