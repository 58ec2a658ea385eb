/*
 * Fetches US stock ticks from the history repository and emits them as a single map keyed by
 * serial number. The commodity id, starting serial number and quantity are sent as a JSON request
 * payload.
 */
package com.privovio.publicfeature.additionalinformation.usastocktick

import com.privovio.publicfeature.additionalinformation.common.history.HistoryRepository
import com.privovio.publicfeature.additionalinformation.common.tick.StockTickRequestPayload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 美國股票的即時報價
 */
class UsaStockTickUseCase(
    private val repository: HistoryRepository
) {
    /**
     * 取得美國股票的即時報價
     * @param commodityId 股號
     * @param serialNumber 起始點
     * @param quantity 加總筆數
     */
    operator fun invoke(
        commodityId: String,
        serialNumber: Long,
        quantity: Int,
        isNeedInit: Boolean
    ): Flow<Map<Long, UsaStockTick>> = flow {
        // This runs only when the flow is collected. getOrThrow rethrows a repository failure, so
        // the flow ends with that error and emits nothing.
        val histories = repository.getHistory(
            typeKClass = UsaStockTick::class,
            requestType = "SectionTransactionDetailsRequest<USAStockTick>",
            responseType = "IEnumerable<USAStockTick>",
            value = StockTickRequestPayload(
                commodityId = commodityId,
                serialNumber = serialNumber,
                quantity = quantity
            ).toJson(),
            processingSteps = listOf(),
            strategy = UsaStockTick.CACHE_STRATEGY,
            isNeedInit = isNeedInit
        ).getOrThrow()

        // Items of other types are dropped. If two ticks share a serialNumber, the later one in
        // the list is kept.
        val usaStockTickMap = histories.asSequence()
            .filterIsInstance<UsaStockTick>()
            .associateBy { it.serialNumber }

        emit(usaStockTickMap)
    }
}
