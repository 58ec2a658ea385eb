/*
 * Declares the mobile backend's HTTP endpoints as a Retrofit interface. Every one of the 12
 * methods is a GET whose path already fixes an action query parameter. The annotated arguments are
 * appended as extra query parameters or as the Authorization header. Eleven methods return an
 * RxJava Single and addNewsViewCount returns a Completable, so calls run only when subscribed.
 * getConfig is the only call without guid and Authorization, and its path also fixes device=2.
 */
package com.privovio.mobilebackend.mobileservice

import com.privovio.mobilebackend.mobileservice.model.AccessTokenResponse
import com.privovio.mobilebackend.mobileservice.model.ConfigResponse
import com.privovio.mobilebackend.mobileservice.model.DealDetailResponse
import com.privovio.mobilebackend.mobileservice.model.GetMemberBonusResponse
import com.privovio.mobilebackend.mobileservice.model.GetStockPictureResponse
import com.privovio.mobilebackend.mobileservice.model.InternationalTicksResponse
import com.privovio.mobilebackend.mobileservice.model.OceanNewsInfo
import com.privovio.mobilebackend.mobileservice.model.PictureType
import com.privovio.mobilebackend.mobileservice.model.StockInstantDataResponse
import com.privovio.mobilebackend.mobileservice.model.StocksInIndexResponse
import com.privovio.mobilebackend.mobileservice.model.indextick.IndexTickInfoResponse
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * For a Single of a plain body type, Retrofit's RxJava adapter signals a non-2xx status as an
 * HttpException error. getAccessToken wraps its result in Response instead, so callers can read
 * the status and headers themselves. getDtnoData returns the raw ResponseBody undecoded, and the
 * caller must read and close it. The nullable assignSPID and keyMap are left out of the URL when
 * null. pictureType is turned into text by the configured string converter, which by default uses
 * toString().
 */
interface MobileService {
    /**
     * 取得會員獎金
     */
    @GET("MobileService/Ashx/LoginCheck/LoginCheck.ashx?action=getmemberbonus")
    fun getMemberBonus(
        @Query("Guid") guid: String,
        @Header("Authorization") authToken: String,
        @Query("appId") appId: Int
    ): Single<GetMemberBonusResponse>

    /**
     * 取得系統設定
     */
    @GET("MobileService/ashx/SystemCheck.ashx?action=getconfig&device=2")
    fun getConfig(
        @Query("AppId") appId: Int,
        @Query("Version") version: String
    ): Single<ConfigResponse>

    /**
     * 取得歷史交易明細
     */
    @GET("MobileService/ashx/InstantTrading/InstantTrading.ashx?action=getdealdetail")
    fun getDealDetail(
        @Query("guid") guid: String,
        @Header("Authorization") authToken: String,
        @Query("appid") appId: Int,
        @Query("CommKey") commKey: String,
        @Query("TimeCode") timeCode: Int,
        @Query("PerReturnCount") fetchCount: Int
    ): Single<DealDetailResponse>

    /**
     * 取得指數最新資訊
     */
    @GET("MobileService/ashx/InstantTrading/InstantTrading.ashx?action=GetIndexTickInfo")
    fun getIndexTickInfo(
        @Query("guid") guid: String,
        @Header("Authorization") authToken: String,
        @Query("appid") appId: Int,
        @Query("commkeys") commKeys: String,
        @Query("statusCodes") statusCodes: String
    ): Single<IndexTickInfoResponse>

    /**
     * 取得即時報價資訊
     */
    @GET("MobileService/ashx/InstantTrading/InstantTrading.ashx?action=getstockinstantdata")
    fun getStockInstantData(
        @Query("guid") guid: String,
        @Header("Authorization") authToken: String,
        @Query("appid") appId: Int,
        @Query("commkey") commKeys: String,
        @Query("statusCodes") statusCodes: String
    ): Single<StockInstantDataResponse>

    /**
     * 取得商品所在的大盤指數
     */
    @GET("MobileService/ashx/InstantTrading/InstantTrading.ashx?action=getstocksinindex")
    fun getStocksInIndex(
        @Query("guid") guid: String,
        @Header("Authorization") authToken: String,
        @Query("appid") appId: Int,
        @Query("Commkey") commKey: String
    ): Single<StocksInIndexResponse>

    /**
     * 取得國際指數即時報價資訊
     */
    @GET("MobileService/ashx/InstantTrading/InternationalTrading.ashx?action=getinternationalticks")
    fun getInternationalTicks(
        @Query("guid") guid: String,
        @Header("Authorization") authToken: String,
        @Query("appid") appId: Int,
        @Query("Commkey") commKey: String,
        @Query("statusCode") statusCode: Int
    ): Single<InternationalTicksResponse>

    /**
     * 取得Dtno數據
     */
    @GET("MobileService/ashx/GetDtnoData.ashx?action=getdtnodata")
    fun getDtnoData(
        @Query("guid") guid: String,
        @Header("Authorization") authToken: String,
        @Query("appid") appId: Int,
        @Query("DtNo") dtno: Long,
        @Query("ParamStr") paramStr: String,
        @Query("AssignSPID") assignSPID: String?,
        @Query("KeyMap") keyMap: String?,
        @Query("FilterNo") filterNo: String
    ): Single<ResponseBody>

    /**
     * 取得存取權杖
     */
    @GET("MobileService/ashx/AccessToken.ashx?action=getaccesstoken")
    fun getAccessToken(
        @Query("guid") guid: String,
        @Header("Authorization") authToken: String,
        @Query("appid") appId: Int
    ): Single<Response<AccessTokenResponse>>

    /**
     * 取得新聞列表
     */
    @GET("MobileService/ashx/StockNews/StockNews.ashx?action=getstockrssarticleswithfiltertype")
    fun getOceanNewsList(
        @Query("guid") guid: String,
        @Header("Authorization") authToken: String,
        @Query("appid") appId: Int,
        @Query("baseArticleId") baseArticleId: Long,
        @Query("fetchsize") fetchSize: Int,
        @Query("stockid") stockid: String,
        @Query("condition") condition: String,
        @Query("fromDate") fromDate: String,
        @Query("beforeDays") beforeDays: Int,
        @Query("filterType") filterType: Int
    ): Single<OceanNewsInfo>

    /**
     * 增加一則新聞被點選的次數
     */
    @GET("MobileService/ashx/StockNews/StockNews.ashx?action=addrssarticleclickcount")
    fun addNewsViewCount(
        @Query("guid") guid: String,
        @Header("Authorization") authToken: String,
        @Query("appid") appId: Int,
        @Query("ArticleId") articleId: Long
    ): Completable

    /**
     * 取得小圖
     */
    @GET("MobileService/ashx/MobileCode.ashx?action=getstockpicture")
    fun getStockPicture(
        @Query("guid") guid: String,
        @Header("Authorization") authToken: String,
        @Query("stockid") stockId: String,
        @Query("picturetype") pictureType: PictureType,
        @Query("appid") appId: Int
    ): Single<GetStockPictureResponse>
}
