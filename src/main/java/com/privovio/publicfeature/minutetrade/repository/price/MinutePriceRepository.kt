package com.privovio.publicfeature.minutetrade.repository.price

import kotlinx.coroutines.flow.Flow

/**
 * 當日每分鐘價量
 */
interface MinutePriceRepository {

    /**
     * 每次更新送出當日所有分鐘，依分鐘排序
     */
    operator fun invoke(stockId: String): Flow<List<MinutePrice>>
}
