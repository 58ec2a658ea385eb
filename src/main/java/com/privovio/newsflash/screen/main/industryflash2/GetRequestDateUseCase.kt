/*
 * Turns the repository's announce dates into a request date. It picks the current or previous
 * entry and parses its yyyyMMdd date in Taipei time. It then moves back one month and formats the
 * result in the same pattern.
 */
package com.privovio.newsflash.screen.main.industryflash2

import com.privovio.newsflash.extension.getTaipeiTime
import com.privovio.newsflash.extension.getTaipeiTimeZone
import com.privovio.newsflash.module.repository.industryflash.announcedate.IndustryAnnounceDateRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class GetRequestDateUseCase(private val repository: IndustryAnnounceDateRepository) {

    suspend fun invoke(period: Period): Result<String> {
        val dateResult = repository.getData()
        // A repository failure is passed on unchanged, while index or parse errors are caught by
        // runCatching below.
        if (dateResult.isFailure) return Result.failure(dateResult.exceptionOrNull()!!)

        return runCatching {
            val dates = dateResult.getOrThrow()
            val index = when (period) {
                Period.Current -> 0
                Period.Previous -> 1
            }
            val dateString = dates[index].announceDate

            val dateFormat =
                SimpleDateFormat("yyyyMMdd", Locale.TAIWAN).apply { timeZone = getTaipeiTimeZone() }
            // Calendar keeps the day within the target month, so 20240315 gives 20240215 and
            // 20240331 gives 20240229.
            val calendar = getTaipeiTime(dateFormat.parse(dateString)!!.time).apply {
                add(Calendar.MONTH, -1)
            }
            dateFormat.format(calendar.time)
        }
    }

    enum class Period {
        Current, Previous
    }

}
