package com.privovio.publicfeature.commodity.repository

import kotlinx.coroutines.flow.Flow

/**
 * 商品基本資料來源
 */
interface StockCommodityRepository {

    /**
     * 指定商品的資料，資料過期時重新取得並再送出一次
     */
    fun getData(vararg stockIds: String): Flow<List<RepositoryStockCommodity>>

    /**
     * 所有商品，以商品代號為 key
     */
    suspend fun getAll(): Map<String, RepositoryStockCommodity>
}
