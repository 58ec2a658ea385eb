/*
 * Loads the day-information figures for a pick-stock tab through the shared other-query use case
 * and maps the first matching record into a UseCaseDayInformation. The tab only chooses which of
 * two query keys is sent; the rest of the request is fixed. All work runs on the injected
 * dispatcher, which defaults to IO. A failed query or an empty result comes back as a failed
 * Result, not as a thrown exception.
 */
package com.privovio.newsflash.module.usecase.pickstock.dayinformation

import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetOtherQueryUseCase
import com.privovio.newsflash.module.repository.additionalinformation.getotherquery.dayinformation.OperatingIncomeDayInformation
import com.privovio.newsflash.screen.main.pickstock.PickStockTab
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class GetDayInformationUseCaseImpl(
    private val repository: AdditionalInformationRepository,
    val gson: Gson,
    val dispatchers: CoroutineDispatcher = Dispatchers.IO
) : GetDayInformationUseCase {

    override suspend fun getData(tab: PickStockTab): Result<UseCaseDayInformation> {
        return withContext(dispatchers) {
            // A new query object is built on every call, so nothing from one call's query object
            // carries over to the next.
            val getOtherQueryUseCase = GetOtherQueryUseCase(repository)

            // Any tab other than NEW_HIGH falls back to the revenue_highgrowth key, and the
            // request uses a one-day cache strategy.
            getOtherQueryUseCase
                .invoke(
                    OperatingIncomeDayInformation::class,
                    "string",
                    "OperatingIncomeDayInformation",
                    if (tab == PickStockTab.NEW_HIGH) REVENUE_NEWHIGH else REVENUE_HIGHGROWTH,
                    processingSteps = emptyList(),
                    CacheStrategy.Plus(1, TimeUnit.DAYS)
                )
                .runCatching {
                    // getOrThrow rethrows a failed query, and runCatching turns it back into a
                    // failed Result. Items of other types are dropped. An empty list makes first()
                    // throw NoSuchElementException, which also ends as a failed Result. Only the
                    // first record is used.
                    getOrThrow()
                        .filterIsInstance<OperatingIncomeDayInformation>()
                        .map {
                            // Fields copy across one to one, except conversionDate, which is
                            // turned into its string form.
                            UseCaseDayInformation(
                                latestIndex = it.latestIndex,
                                change = it.change,
                                changeRange = it.changeRange,
                                currentRemuneration = it.currentRemuneration,
                                conversionDate = it.conversionDate.toString(),
                                holdingDays = it.holdingDays,
                                remunerationSince2018 = it.remunerationSince2018,
                                yearRateSince2018 = it.yearRateSince2018
                            )
                        }.first()
                }

        }
    }

    /**
     * Query keys sent to the other-query use case, one per tab choice.
     */
    companion object {
        const val REVENUE_HIGHGROWTH = "revenue_highgrowth"
        const val REVENUE_NEWHIGH = "revenue_newhigh"

    }

}
