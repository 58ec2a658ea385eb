/*
 * Uploads stored events with client information in repeated passes, deleting events after each
 * successful upload, until no events or information remain; any thrown failure ends the loop as a
 * failed Result.
 */
package com.privovio.domain_user_behavior.usecase.analytics

import com.privovio.domain_user_behavior.repository.AnalyticsRepository
import com.privovio.domain_user_behavior.usecase.clientinformation.GetClientInformationUseCase
import com.privovio.domain_user_behavior.usecase.event.DeleteEventsUseCase
import com.privovio.domain_user_behavior.usecase.event.GetEventsUseCase
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive

public class UploadAnalyticsUseCase(
    private val analyticsRepository: AnalyticsRepository,
    private val getEventsUseCase: GetEventsUseCase,
    private val deleteEventsUseCase: DeleteEventsUseCase,
    private val getClientInformationUseCase: GetClientInformationUseCase
) {
    /**
     * upload the analytics report
     * @return Result with Unit
     */
    public suspend operator fun invoke(): Result<Unit> = coroutineScope {
        runCatching {
            while (isActive) {
                val information = getClientInformationUseCase().getOrThrow()
                val events = getEventsUseCase().getOrThrow()
                // An empty event list or empty client information ends the loop with a successful
                // Result.
                if (events.isEmpty() || information.isEmpty()) break
                analyticsRepository.uploadReport(information, events).getOrThrow()
                // Deletion runs only after the upload succeeded, so a failed upload leaves the
                // events stored for a later call.
                deleteEventsUseCase().getOrThrow()
            }
        }
    }
}
