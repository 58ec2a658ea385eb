/*
 * Adapts repository broker data to use-case models: each call fetches from
 * MysteryBrokerRepository, converting the filter enum on the way in and every row on the way out.
 * The stock lookup also goes through the All list, so both operations share one repository path
 * and differ only in how they shape the result.
 */
package com.privovio.newsflash.module.usecase.mysterybroker

import com.privovio.newsflash.module.repository.mysterybroker.MysteryBrokerRepository
import com.privovio.newsflash.module.repository.mysterybroker.RepositoryMysteryBroker
import io.reactivex.Single

class MysteryBrokerUseCaseImpl(
    private val mysteryBrokerRepository: MysteryBrokerRepository
) : MysteryBrokerUseCase {

    override operator fun invoke(type: BrokerType): Single<List<MysteryBroker>> {
        // The when has no else branch, so adding a BrokerType value without mapping it here fails
        // to compile.
        val repositoryBrokerType = when (type) {
            BrokerType.All -> com.privovio.newsflash.module.repository.mysterybroker.BrokerType.All
            BrokerType.NetBuy -> com.privovio.newsflash.module.repository.mysterybroker.BrokerType.NetBuy
            BrokerType.NetSell -> com.privovio.newsflash.module.repository.mysterybroker.BrokerType.NetSell
        }
        return mysteryBrokerRepository.getData(repositoryBrokerType)
            .map { it.map { data -> data.toUseCaseData() } }
    }

    override operator fun invoke(stockId: String): Single<MysteryBroker> {
        // Searches the All list instead of querying per stock; the first row whose stockId matches
        // wins, and no match, including an empty list, gives MysteryBroker.EMPTY rather than an
        // error.
        return mysteryBrokerRepository.getData(com.privovio.newsflash.module.repository.mysterybroker.BrokerType.All)
            .map { response ->
                response.firstOrNull { it.stockId == stockId }?.toUseCaseData() ?: MysteryBroker.EMPTY
            }
    }
}

/**
 * Copies each field unchanged from the repository row into the use-case model.
 */
private fun RepositoryMysteryBroker.toUseCaseData(): MysteryBroker = MysteryBroker(
    stockId = stockId,
    stockName = stockName,
    brokerName = brokerName,
    brokerId = brokerId,
    price = price,
    overTrade = overTrade,
    isNewOnChart = isNewOnChart
)
