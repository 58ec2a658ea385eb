/*
 * Fetches price-to-sales valuation bands for one stock through GetMultipleUseCase on the injected
 * dispatcher. Each OperatingIncomePriceSalesRatioEvaluation entry becomes a UseCasePriceSalesRatio
 * keyed by its parsed month. A repository failure is passed back unchanged, and an exception
 * during conversion also becomes a failure.
 */
package com.privovio.newsflash.module.usecase.pricetosalesratio

import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetMultipleUseCase
import com.privovio.newsflash.extension.yyyyMMToCalendar
import com.privovio.newsflash.module.repository.additionalinformation.getmultiple.pricesalesratio.OperatingIncomePriceSalesRatioEvaluation
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class GetPriceSalesRatioUseCaseImpl(
    private val repository: AdditionalInformationRepository,
    val gson: Gson,
    val dispatchers: CoroutineDispatcher = Dispatchers.IO
) : GetPriceSalesRatioUseCase {

    override suspend operator fun invoke(stockId: String): Result<List<UseCasePriceSalesRatio>> {
        return withContext(dispatchers) {
            // A new GetMultipleUseCase is built on each call, wrapping the same repository.
            val gmuc = GetMultipleUseCase(repository)
            // Requests this stock's entries at the evaluation key path, with an empty extra list
            // and a one-day cache strategy.
            val result = gmuc(
                OperatingIncomePriceSalesRatioEvaluation::class,
                OperatingIncomePriceSalesRatioEvaluation.KEY_NAME_PATH,
                stockId,
                emptyList(),
                CacheStrategy.Plus(
                    1L,
                    TimeUnit.DAYS
                )
            )

            // Both branches yield a Result, so fold returns the final value directly.
            result.fold(
                onSuccess = {
                    runCatching {
                        // runCatching turns an exception thrown while mapping into a failed Result
                        // rather than letting it escape withContext. filterIsInstance drops any
                        // element not of the evaluation type.
                        it.filterIsInstance<OperatingIncomePriceSalesRatioEvaluation>()
                            .mapNotNull {
                                // Entries whose date gives null from yyyyMMToCalendar are skipped,
                                // so the list can be shorter than the input or empty.
                                it.date.yyyyMMToCalendar()?.let { calendar ->
                                    UseCasePriceSalesRatio(
                                        calendar,
                                        it.expensivePrice,
                                        it.expensivePriceMultiple,
                                        it.reasonablePrice,
                                        it.reasonablePriceMultiple,
                                        it.cheapPrice,
                                        it.cheapPriceMultiple,
                                    )
                                }
                            }
                    }
                },
                onFailure = {
                    kotlin.Result.failure(it)
                }
            )
        }
    }
}
