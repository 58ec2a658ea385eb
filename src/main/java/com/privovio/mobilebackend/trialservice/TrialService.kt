package com.privovio.mobilebackend.trialservice

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * 試用次數服務: the server keeps the count of trials each member has left for a trial type.
 */
interface TrialService {
    /**
     * 取得剩餘試用次數
     */
    @GET("MobileService/ashx/Trial/Trial.ashx?action=getremainingtimes")
    fun getRemainingTimes(
        @Query("guid") guid: String,
        @Header("Authorization") authToken: String,
        @Query("appid") appId: Int,
        @Query("trialtype") trialType: String
    ): Single<Int>

    /**
     * 使用一次試用; true only when the server granted it.
     */
    @GET("MobileService/ashx/Trial/Trial.ashx?action=usetrial")
    fun useTrial(
        @Query("guid") guid: String,
        @Header("Authorization") authToken: String,
        @Query("appid") appId: Int,
        @Query("trialtype") trialType: String
    ): Single<Boolean>
}
