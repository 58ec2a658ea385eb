/*
 * Fetches mine-sweep records for a list of stock ids in one lookup and turns each id, in input
 * order, into a StockLandmine. An id with no matching record becomes ETF. A record with revenue
 * quality or industry proportion becomes Stock, and any other record becomes Financial. The ids go
 * to getTarget as a JSON array under a key path with one element, and getTarget is built from the
 * repository once per instance. runCatching captures any failure, including a failed getTarget
 * result, in the returned Result.
 */
package com.privovio.publicfeature.landmine

import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.privovio.publicfeature.additionalinformation.valuekminesweep.ValueKMineSweep
import com.google.gson.Gson
import java.util.concurrent.TimeUnit

class GetLandmineUseCaseImpl(
    repository: AdditionalInformationRepository,
    private val gson: Gson
) : GetLandmineUseCase {

    /**
     * Built once from the injected repository and called as a function in getData.
     */
    private val getTarget = kotlin.run {
        GetTargetUseCase(repository)
    }

    /**
     * ## 如果給的ID list, 找不到任何, 則會視為ETF回傳
     *
     *指定回傳順序
     *排序以輸入id list順序排列
     */
    override suspend fun getData(stockIds: List<String>): Result<List<StockLandmine>> = runCatching {
        // Empty input returns an empty success without any lookup.
        return@runCatching if (stockIds.isEmpty()) {
            emptyList()
        } else {
            // The ids are sent as one JSON array, such as ["A","B"], so a single lookup covers the
            // whole list.
            val ids = gson.toJson(stockIds)
            val commKey = "CommKey"
            // Passed to getTarget as the cache strategy, with a span of one day.
            val cacheStrategy: CacheStrategy = CacheStrategy.Plus(1, TimeUnit.DAYS)
            val result = getTarget(
                typeKClass = ValueKMineSweep::class,
                keyNamePath = listOf(commKey),
                value = ids,
                processingSteps = emptyList(),
                strategy = cacheStrategy
            )

            // getOrThrow rethrows a failed lookup, so runCatching turns it into a failed Result;
            // elements that are not ValueKMineSweep are dropped.
            val allData = result.getOrThrow().filterIsInstance<ValueKMineSweep>()
            // Mapping over stockIds rather than allData keeps the input order and gives exactly
            // one entry per input id. A repeated id maps to the same first matching record, and
            // records for ids that were not asked for are ignored.
            stockIds.map { stockId ->
                val data = allData.firstOrNull { it.stockId == stockId }
                //查無資料等同ETF
                if (data == null) {
                    // For ids [A, B] where only A has a record, the result is [Stock or Financial
                    // for A, ETF for B].
                    StockLandmine.ETF(stockId = stockId)
                } else {
                    val hasRevenueQuality = data.revenueQuality != null // 營收體質
                    val hasOutputRateCheck = data.industryProportion != null // 營業槓桿度

                    when {
                        // Either field selects the Stock shape, which carries the revenue quality
                        // and operating leverage pairs. With both null the record maps to
                        // Financial, which lacks those pairs.
                        hasRevenueQuality || hasOutputRateCheck -> {
                            // Each state is read only when its value is non-null, so a missing
                            // value gives a null state. profitEachYear alone falls back to NaN
                            // instead of null.
                            StockLandmine.Normal.Stock(
                                stockId = data.stockId,
                                ngCount = data.ngCount,
                                cashInflow = data.cashInflow,
                                cashInflowBoolean = data.takeIf { it.cashInflow != null }?.cashInflowState,
                                earningsQuality = data.earningsQuality,
                                earningsQualityBoolean = data.takeIf { it.earningsQuality != null }?.earningsQualityState,
                                revenueQuality = data.revenueQuality,
                                revenueQualityBoolean = data.takeIf { it.revenueQuality != null }?.revenueQualityState,
                                profitEachYear = data.profitEachYear ?: Double.NaN,
                                profitEachYearBoolean = data.takeIf { it.profitEachYear != null }?.profitEachYearState,
                                outputRateCheck = data.industryProportion,
                                outputRateCheckBoolean = data.takeIf { it.industryProportion != null }?.industryProportionState,
                                financialLevel = data.financialLevel,
                                financialLevelBoolean = data.takeIf { it.financialLevel != null }?.financialLevelState,
                                makeEndsMeet = data.makeEndsMeet,
                                makeEndsMeetBoolean = data.takeIf { it.makeEndsMeet != null }?.makeEndsMeetState
                            )
                        }

                        else -> {
                            StockLandmine.Normal.Financial(
                                stockId = data.stockId,
                                ngCount = data.ngCount,
                                cashInflow = data.cashInflow,
                                cashInflowBoolean = data.takeIf { it.cashInflow != null }?.cashInflowState,
                                earningsQuality = data.earningsQuality,
                                earningsQualityBoolean = data.takeIf { it.earningsQuality != null }?.earningsQualityState,
                                profitEachYear = data.profitEachYear ?: Double.NaN,
                                profitEachYearBoolean = data.takeIf { it.profitEachYear != null }?.profitEachYearState,
                                financialLevel = data.financialLevel,
                                financialLevelBoolean = data.takeIf { it.financialLevel != null }?.financialLevelState,
                                makeEndsMeet = data.makeEndsMeet,
                                makeEndsMeetBoolean = data.takeIf { it.makeEndsMeet != null }?.makeEndsMeetState
                            )
                        }
                    }
                }
            }
        }
    }
}
