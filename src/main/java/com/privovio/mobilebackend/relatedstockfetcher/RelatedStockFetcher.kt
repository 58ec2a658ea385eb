package com.privovio.mobilebackend.relatedstockfetcher

import com.privovio.mobilebackend.relatedstockfetcher.model.GetRelatedStockListResponse
import com.privovio.mobilebackend.relatedstockfetcher.param.GetRelatedStockListParam
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * 相關個股
 */
interface RelatedStockFetcher {
    /**
     * Stocks related to param.stockId, most related first, at most param.limit of them.
     */
    @POST("RelatedStock/api/RelatedStock/GetRelatedStockList")
    fun getRelatedStockList(
        @Body param: GetRelatedStockListParam,
        @Header("Authorization") authToken: String
    ): Single<GetRelatedStockListResponse>
}
