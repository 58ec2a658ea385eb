/*
 * Contract for fetching broker rows by filter, or the one row for a given stock id.
 */
package com.privovio.newsflash.module.usecase.mysterybroker

import io.reactivex.Single

interface MysteryBrokerUseCase {

    operator fun invoke(type: BrokerType): Single<List<MysteryBroker>>

    operator fun invoke(stockId: String): Single<MysteryBroker>
}
