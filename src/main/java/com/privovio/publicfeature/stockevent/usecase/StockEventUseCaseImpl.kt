/*
 * Turns the cached event rows into typed events per stock, limited to a window of days that starts
 * today in Taipei time.
 */
package com.privovio.publicfeature.stockevent.usecase

import com.privovio.publicfeature.extension.getTaipeiTime
import com.privovio.publicfeature.stockevent.repository.RepositoryStockEvent
import com.privovio.publicfeature.stockevent.repository.StockEventRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class StockEventUseCaseImpl(
    private val repository: StockEventRepository
) : StockEventUseCase {

    override suspend fun getData(days: Int): Result<Map<String, List<UseCaseStockEvent>>> {
        // The formatter uses the time zone of the getTaipeiTime calendar so both formatted dates
        // name Taipei days.
        val formatter = SimpleDateFormat(DATE_PATTERN, Locale.TAIWAN).apply {
            timeZone = getTaipeiTime().timeZone
        }
        val today = getTaipeiTime()
        val firstDate = formatter.format(today.time)
        // apply moves today itself, so firstDate must be formatted first. The window ends days - 1
        // after today: days = 1 covers only today, days = 3 covers today and the next two days,
        // and days = 0 makes lastDate yesterday, giving an empty range and an empty map.
        val lastDate = formatter.format(today.apply { add(Calendar.DATE, days - 1) }.time)
        // A repository failure passes through unchanged; events with unknown text are dropped, and
        // each stock's list keeps the repository order.
        return repository.getEvents().map { events ->
            // yyyyMMdd strings compare in date order.
            events.filter { it.date in firstDate..lastDate }
                .mapNotNull { event -> event.toUseCaseStockEvent()?.let { event.stockId to it } }
                .groupBy({ it.first }, { it.second })
        }
    }

    /**
     * Matches the exact strings in RepositoryStockEvent's companion.
     */
    private fun RepositoryStockEvent.toUseCaseStockEvent(): UseCaseStockEvent? = when (event) {
        RepositoryStockEvent.TRANSFER_REGISTRATION -> UseCaseStockEvent.TransferRegistration
        RepositoryStockEvent.NEW_SHARE_ISSUANCE -> UseCaseStockEvent.NewShareIssuance
        RepositoryStockEvent.EXCLUDE_DIVIDEND -> UseCaseStockEvent.ExcludeDividend
        RepositoryStockEvent.EXCLUDE_RIGHT -> UseCaseStockEvent.ExcludeRight
        RepositoryStockEvent.FINANCIAL_STATEMENT -> UseCaseStockEvent.FinancialStatement
        RepositoryStockEvent.MONTHLY_REVENUE -> UseCaseStockEvent.MonthlyRevenue
        RepositoryStockEvent.SHAREHOLDERS_MEETING -> UseCaseStockEvent.ShareholdersMeeting
        RepositoryStockEvent.INVESTOR_CONFERENCE -> UseCaseStockEvent.InvestorConference
        RepositoryStockEvent.DISPOSITION -> UseCaseStockEvent.Disposition
        else -> null
    }

    companion object {
        private const val DATE_PATTERN = "yyyyMMdd"
    }
}
