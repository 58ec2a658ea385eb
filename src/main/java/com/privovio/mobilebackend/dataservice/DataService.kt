/*
 * Declares a Retrofit endpoint that fetches one table by fund id, and three extension functions
 * that call it with a fixed fund id and turn the title-plus-rows reply into a typed list. Each
 * extension passes its row key as the param query, then maps the FundIdResponse through
 * toListOfSomething with its model class. Nothing is sent until the Single is subscribed.
 */
package com.privovio.mobilebackend.dataservice

import com.privovio.mobilebackend.dataservice.model.FundIdResponse
import com.privovio.mobilebackend.dataservice.model.ResponseMajorVolumeAndDiff
import com.privovio.mobilebackend.dataservice.model.ResponseMarginTrade
import com.privovio.mobilebackend.dataservice.model.ResponseMysteryBrokerVolume
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 資料服務: a fund id names a data table, param picks the rows (a stock id for the tables below).
 */
interface DataService {
    /**
     * The fund id fills the path segment. param, guid and appId go in the query string, and
     * authToken is sent unchanged as the Authorization header.
     */
    @GET("DataService/api/FundId/{fundId}")
    fun getFundId(
        @Path("fundId") fundId: Int,
        @Query("param") param: String,
        @Query("guid") guid: String,
        @Header("Authorization") authToken: String,
        @Query("appId") appId: Int
    ): Single<FundIdResponse>
}

fun DataService.getMajorVolumeAndDiff(appId: Int, guid: String, authToken: String, stockId: String): Single<List<ResponseMajorVolumeAndDiff>> {
    // Fund id 158 is paired with the stock id. The conversion runs inside map, so a parse
    // exception reaches subscribers as the Single's error.
    return getFundId(158, stockId, guid, authToken, appId)
            .map { fundIdResponse ->
                fundIdResponse.toListOfSomething(ResponseMajorVolumeAndDiff::class.java)
            }
}

fun DataService.getMarginTrade(appId: Int, guid: String, authToken: String, stockId: String): Single<List<ResponseMarginTrade>> {
    return getFundId(159, stockId, guid, authToken, appId)
            .map { fundIdResponse ->
                fundIdResponse.toListOfSomething(ResponseMarginTrade::class.java)
            }
}

fun DataService.getMysteryBrokerVolume(appId: Int, guid: String, authToken: String, param: String): Single<List<ResponseMysteryBrokerVolume>> {
    // Fund id 10. Unlike the other two functions, the row key here is named param, and it is
    // passed through as given.
    return getFundId(10, param, guid, authToken, appId)
            .map { fundIdResponse ->
                fundIdResponse.toListOfSomething(ResponseMysteryBrokerVolume::class.java)
            }
}
