/*
 * Builds the pick-stock daily remuneration series for a tab, pairing each day's remuneration with
 * the 0050 return rate for the same date and compounding both into running totals. Remuneration
 * rows come from GetOtherQueryUseCase and 0050 rates from Day0050ReturnRateRepository. The rates
 * are indexed by yyyyMMdd string, and the rows are walked from last to first to compound them
 * before the original order is restored. All work runs on the injected dispatcher, which is IO by
 * default.
 */
package com.privovio.newsflash.module.usecase.pickstock.dailyremuneration

import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetOtherQueryUseCase
import com.privovio.newsflash.extension.toDoubleOrNaN
import com.privovio.newsflash.extension.toyyyyMMdd
import com.privovio.newsflash.extension.yyyyMMddToCalendar
import com.privovio.newsflash.module.repository.additionalinformation.getotherquery.dailyremuneration.OperatingIncomeDailyRemuneration
import com.privovio.newsflash.module.repository.valueindex.Day0050ReturnRateRepository
import com.privovio.newsflash.screen.main.pickstock.PickStockTab
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class GetDailyRemunerationUseCaseImpl(
    private val repository: AdditionalInformationRepository,
    val gson: Gson,
    private val Day0050ReturnRateRepository: Day0050ReturnRateRepository,
    val dispatchers: CoroutineDispatcher = Dispatchers.IO
) : GetDailyRemunerationUseCase {

    companion object {
        const val REVENUE_HIGHGROWTH = "revenue_highgrowth"
        const val REVENUE_NEWHIGH = "revenue_newhigh"
    }

    override suspend fun getData(tab: PickStockTab): Result<List<UseCaseDailyRemuneration>> =
        withContext(dispatchers) {
            val goquc = GetOtherQueryUseCase(repository)
            val orCreateKotlinClass = OperatingIncomeDailyRemuneration::class
            // PickStockTab.NEW_HIGH asks for revenue_newhigh, and every other tab falls back to
            // revenue_highgrowth.
            val s = if (tab == PickStockTab.NEW_HIGH) REVENUE_NEWHIGH else REVENUE_HIGHGROWTH
            val list = listOf<ProcessingStep>()
            val cache = CacheStrategy.Plus(1, TimeUnit.DAYS)
            val remunerationsResult =
                goquc.invoke(orCreateKotlinClass, "string", "IEnumerable<OperatingIncomeDailyRemuneration>", s, list, cache)
            // A failed 0050 query is thrown to the caller; a failed remuneration query becomes a failed Result
            val rates = Day0050ReturnRateRepository.getData().getOrThrow()

            try {
                // Keys are rate dates formatted as yyyyMMdd strings, matched below against each
                // remuneration's date.toString(); if a date appears twice, the last rate is kept.
                val rateMap = rates.associate {
                    it.date.toyyyyMMdd() to it.rateOfReturn
                }

                // acc and acc0050 grow in step, one value per parsed entry, so only their last
                // elements are read, and checking acc alone shows whether a base entry exists.
                val acc: MutableList<Double> = mutableListOf()
                val acc0050: MutableList<Double> = mutableListOf()

                // Reversed so accumulation starts from the last input element; the first parsed entry
                // is the base and gets 0.0.
                return@withContext remunerationsResult.getOrThrow().filterIsInstance<OperatingIncomeDailyRemuneration>()
                    .reversed().map { dailyRemuneration ->
                        val calendar = dailyRemuneration.date.toString().yyyyMMddToCalendar()
                        // An unparsable date yields null, which filterNotNull drops without adding
                        // anything to either accumulator.
                        calendar?.let {
                            val accDailyRemuneration: Double
                            val acc0050Remuneration: Double

                            if (acc.isEmpty()) {
                                accDailyRemuneration = 0.0
                                acc0050Remuneration = 0.0
                            } else {
                                // Compounds the daily percent onto the running total: with a
                                // previous total of 0.02 and a daily value of 1.5, (0.015 + 1) *
                                // (0.02 + 1) - 1 = 0.0353, stored below as 3.53.
                                accDailyRemuneration = (dailyRemuneration.dailyRemuneration.toDoubleOrNaN() / 100 + 1) *
                                        (acc.last() + 1) - 1
                                // A date missing from rateMap counts as a 0% day, which leaves the
                                // 0050 total unchanged.
                                acc0050Remuneration =
                                    ((rateMap[dailyRemuneration.date.toString()] ?: 0.0) / 100 + 1) *
                                            (acc0050.last() + 1) - 1
                            }

                            acc.add(accDailyRemuneration)
                            acc0050.add(acc0050Remuneration)

                            UseCaseDailyRemuneration(
                                calendar,
                                dailyRemuneration.dailyRemuneration?.toDoubleOrNull() ?: 0.0,
                                rateMap[dailyRemuneration.date.toString()] ?: 0.0,
                                accDailyRemuneration * 100,
                                acc0050Remuneration * 100
                            )
                        }
                    }.filterNotNull().reversed().toMutableList().apply {
                        // After the list is reversed back, its last element is the 0.0 base entry,
                        // so it is dropped; an empty list makes removeLast throw, and the catch
                        // returns that as a failure.
                        this.removeLast()
                    }.let {
                        Result.success(it)
                    }
            } catch (error: Throwable) {
                // Failures from the remuneration query and from removeLast end here as a failed
                // Result.
                return@withContext Result.failure(error)
            }
        }
}
