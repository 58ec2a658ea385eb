package com.privovio.publicfeature.minutetrade.repository.average

import kotlinx.coroutines.flow.Flow

/**
 * 當日每分鐘均價
 */
interface MinuteAverageRepository {

    /**
     * 每次更新送出當日所有分鐘，依分鐘排序
     */
    operator fun invoke(stockId: String): Flow<List<MinuteAverage>>
}
