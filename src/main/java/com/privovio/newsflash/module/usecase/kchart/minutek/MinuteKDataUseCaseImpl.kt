/*
 * Turns minute K-line data from MinuteKRepository into UseCaseMinuteKDatum items, forwarding
 * getData's arguments unchanged and copying each field across.
 */
package com.privovio.newsflash.module.usecase.kchart.minutek

import com.privovio.newsflash.module.repository.kchart.minutek.MinuteKRepository

import io.reactivex.Single

class MinuteKDataUseCaseImpl(private val minuteKRepository: MinuteKRepository): MinuteKDataUseCase {

    override fun getData(stockId: String, fetchCount: Int, interval: Int): Single<List<UseCaseMinuteKDatum>> {

        // Only the success value is mapped, so a repository error reaches the subscriber
        // unchanged; item order, count and null prices stay as the repository gave them.
        return minuteKRepository.getMinuteKData(
            stockId = stockId,
            fetchCount = fetchCount,
            interval = interval
        ).map { minuteKData ->

            return@map minuteKData.map {
                UseCaseMinuteKDatum(
                    date = it.date,
                    openPrice = it.openPrice,
                    highestPrice = it.highestPrice,
                    lowestPrice = it.lowestPrice,
                    closingPrice = it.closingPrice,
                    totalVolume = it.totalVolume
                )

            }
        }
    }


}
