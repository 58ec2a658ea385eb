/*
 * Builds the pieces that the additional-information feature needs to reach its backend over
 * WebSocket and HTTP. The WebSocket builder reads the socket domain from Firebase Remote Config
 * and falls back to a built-in address when no value is set. It wraps that address in one OkHttp
 * request and hands it, with the caller's config helper, client and setting, to the WebSocket data
 * source. A separate provider turns a given Retrofit instance into the revisit service.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitService
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWebImpl
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebDataSourceImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSourceImpl
import com.privovio.data_additionalinformation.datasource.websocket.WebSocketDataSourceImpl
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManagerImpl
import com.privovio.data_additionalinformation.model.timeevent.TimeEventProvider
import com.privovio.newsflash.fcm.RemoteConfigKey
import com.privovio.publicfeature.commodity.usecase.StockCommodityUseCase
import com.privovio.publicfeature.tradehistory.repository.TradeHistoryRepositoryImpl
import com.privovio.publicfeature.tradehistory.usecase.TradeHistoryUseCase
import com.privovio.publicfeature.tradehistory.usecase.TradeHistoryUseCaseImpl
import com.privovio.publicfeature.unexecutedorder.repository.UnexecutedOrderRepositoryImpl
import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrderUseCase
import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrderUseCaseImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Koin qualifier that separates a definition registered under this name from other definitions of
 * the same type; any lookup must pass the same name to get that definition.
 */
val webSocketTargetStockTick = named("webSocketTargetStockTick")

/**
 * 建立 WebSocketDataSource.
 */
internal fun createWebSocketDataSource(
    configHelper: AdditionalInformationConfigHelper,
    okHttpClient: OkHttpClient,
    setting: Setting
): AdditionalInformationWebSocketDataSource {
    // Falls back to the default domain when remote config has no value
    val domain = FirebaseRemoteConfig.getInstance().getString(RemoteConfigKey.WebSocketDomain.key).ifEmpty {
        "wss://webstock.example:8096/"
    }
    // The domain is read only once, when this function runs, so a later Remote Config change
    // reaches only data sources built after it. OkHttp rejects a value that is not a valid http,
    // https, ws or wss URL by throwing here.
    val request = Request.Builder()
        .url(domain)
        .build()

    // Only the socket factory is fixed to the default; every other collaborator comes from the
    // caller.
    return AdditionalInformationWebSocketDataSourceImpl(
        configHelper = configHelper,
        socketFactory = WebSocketDataSourceImpl.DEFAULT_FACTORY,
        request = request,
        setting = setting,
        okHttpClient = okHttpClient
    )
}

internal fun provideAdditionalInformationRevisitService(
    retrofit: Retrofit
): AdditionalInformationRevisitService {
    // Retrofit builds a proxy for the interface, so the base URL and converters all come from the
    // Retrofit instance passed in.
    return retrofit.create(AdditionalInformationRevisitService::class.java)
}
