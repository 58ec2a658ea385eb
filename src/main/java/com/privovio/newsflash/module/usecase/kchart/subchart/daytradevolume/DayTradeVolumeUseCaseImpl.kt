/*
 * Turns each margin-trade repository row into a day-trade volume row and adds a combined total for
 * that date, keeping the repository's row order.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.daytradevolume

import com.privovio.newsflash.module.repository.kchart.subchart.margintrade.MarginTradeRepository

import io.reactivex.Single

class DayTradeVolumeUseCaseImpl(private val marginTradeRepository : MarginTradeRepository) : DayTradeVolumeUseCase {
    override fun getData(stockId : String): Single<List<UseCaseDayTradeVolume>> {
        return marginTradeRepository.getData(stockId).map {
            it.map {
                // The total is null only when both parts are missing; otherwise a missing part
                // counts as 0, so trust 300 with day null gives 300.
                val totalVolume = if(it.trustVolume == null && it.dayVolume == null){
                    null
                }
                else{
                    (it.trustVolume ?: 0) + (it.dayVolume ?: 0)
                }
                UseCaseDayTradeVolume(it.date,totalVolume,it.trustVolume,it.dayVolume)
            }
        }
    }
}
