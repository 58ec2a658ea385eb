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

val WebSocketTargetStockTick = named("webSocketTargetStockTick")

val additionalInformationModule = module {
    // Unlike the domain-scoped bindings below, this is a single database instance for the whole
    // Koin application.
    single<CacheDatabase> {
        CacheDatabase.getInstance(androidContext())
    }

    // TimeEventProvider does not build its own object; it hands back whatever the internally
    // qualified TimeEventManager binding provides, so both types resolve to the same manager.
    domainScoped<TimeEventProvider> {
        get<TimeEventManager>(qualifier = AdditionalInformationQualifier.TimeEvent.internal)
    }

    // The data source and the manager both take the USA config helper qualifier, so they read the
    // same settings; changing one qualifier without the other splits them.
    domainScoped<TimeEventManager>(qualifier = AdditionalInformationQualifier.TimeEvent.internal) {
        TimeEventManagerImpl(
            additionalInformation = AdditionalInformationWebDataSourceImpl(
                baseUrl = "https://internal.example/",
                configHelper = get(qualifier = usaWebSocketConfigHelperQualifier),
                service = get<AdditionalInformationRevisitWeb>(qualifier = usaAdditionalInformationRevisitWeb)
            ),
            configHelper = get(qualifier = usaWebSocketConfigHelperQualifier),
            cacheDatabase = get()
        )
    }

    domainScoped<AdditionalInformationRevisitService> {
        provideAdditionalInformationRevisitService(get())
    }

    domainScoped<AdditionalInformationRevisitWeb> {
        // Only the Setting is qualified; apiService resolves the unqualified binding of whatever
        // type the constructor expects.
        val setting = get<Setting>(qualifier = BACKEND2_SETTING)
        AdditionalInformationRevisitWebImpl(
            setting = setting,
            apiService = get()
        )
    }

    domainScoped<AdditionalInformationWebSocketDataSource> {
        val configHelper: AdditionalInformationConfigHelper = get()
        val okHttpClient: OkHttpClient = get()
        val setting: Setting = get(qualifier = BACKEND2_SETTING)
        createWebSocketDataSource(
            configHelper = configHelper,
            okHttpClient = okHttpClient,
            setting = setting
        )
    }

    domainScoped<TradeHistoryUseCase> {
        // Each repository is created inside its use-case factory and never registered, so no other
        // binding shares it.
        val repository = TradeHistoryRepositoryImpl(
            get(qualifier = stockCalculationQualifier),
            get(qualifier = stockTickQualifier),
            get()
        )
        val commodityUseCase = get<StockCommodityUseCase>()
        TradeHistoryUseCaseImpl(repository, commodityUseCase)
    }

    domainScoped<UnexecutedOrderUseCase> {
        val repository = UnexecutedOrderRepositoryImpl(
            get(qualifier = stockEntrustQualifier),
            get()
        )
        UnexecutedOrderUseCaseImpl(repository)
    }
}

/**
 * 建立 WebSocketDataSource.
 */
private fun createWebSocketDataSource(
    configHelper: AdditionalInformationConfigHelper,
    okHttpClient: OkHttpClient,
    setting: Setting
): AdditionalInformationWebSocketDataSource {
    // Falls back to the default domain when remote config has no value
    val domain = FirebaseRemoteConfig.getInstance().getString(RemoteConfigKey.WebSocketDomain.key).ifEmpty {
        "wss://webstock.example:8096/"
    }
    val request = Request.Builder()
        .url(domain)
        .build()

    return AdditionalInformationWebSocketDataSourceImpl(
        configHelper = configHelper,
        socketFactory = WebSocketDataSourceImpl.DEFAULT_FACTORY,
        request = request,
        setting = setting,
        okHttpClient = okHttpClient
    )
}

private fun provideAdditionalInformationRevisitService(
    retrofit: Retrofit
): AdditionalInformationRevisitService {
    // Resolves the unqualified Retrofit, so the service uses that instance's base URL and
    // converters.
    return retrofit.create(AdditionalInformationRevisitService::class.java)
}
