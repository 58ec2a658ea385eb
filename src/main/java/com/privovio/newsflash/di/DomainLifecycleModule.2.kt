package com.privovio.newsflash.di

import com.privovio.mobilebackend.dataservice.DataService
import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.mobilebackend.relatedstockfetcher.RelatedStockFetcher
import com.privovio.mobilebackend.retrofit.EnumConverterFactory
import com.privovio.mobilebackend.trialservice.TrialService
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.conceptstockcalculation.ConceptStockCalculation
import com.privovio.newsflash.module.usecase.revenuewebsocket.ISignal
import com.privovio.publicfeature.additionalinformation.chipskstockpicking.ChipsKStockPicking
import com.privovio.publicfeature.additionalinformation.emergingstockaverageprice.EmergingStockAveragePrice
import com.privovio.publicfeature.additionalinformation.emergingstockcalculation.EmergingStockCalculation
import com.privovio.publicfeature.additionalinformation.emergingstockcandlestick.EmergingStockCandlestick
import com.privovio.publicfeature.additionalinformation.emergingstockcommodity.EmergingStockCommodity
import com.privovio.publicfeature.additionalinformation.emergingstockentrust.EmergingStockEntrust
import com.privovio.publicfeature.additionalinformation.sporadicstockaverageprice.SporadicStockAveragePrice
import com.privovio.publicfeature.additionalinformation.sporadicstockcalculation.SporadicStockCalculation
import com.privovio.publicfeature.additionalinformation.sporadicstockcandlestick.SporadicStockCandlestick
import com.privovio.publicfeature.additionalinformation.sporadicstockcommodity.SporadicStockCommodity
import com.privovio.publicfeature.additionalinformation.sporadicstockentrust.SporadicStockEntrust
import com.privovio.publicfeature.additionalinformation.sporadicstockpricestatistics.SporadicStockPriceStatistics
import com.privovio.publicfeature.additionalinformation.sporadicstocktick.SporadicStockTick
import com.privovio.publicfeature.additionalinformation.stockaverageprice.StockAveragePrice
import com.privovio.publicfeature.additionalinformation.stockcalculation.StockCalculation
import com.privovio.publicfeature.additionalinformation.stockcandlestick.StockCandlestick
import com.privovio.publicfeature.additionalinformation.stockcommodity.StockCommodity
import com.privovio.publicfeature.additionalinformation.stockentrust.StockEntrust
import com.privovio.publicfeature.additionalinformation.stockpricestatistics.StockPriceStatistics
import com.privovio.publicfeature.additionalinformation.stocktick.StockTick
import com.privovio.publicfeature.additionalinformation.stockwholesalerretail.StockWholesalerRetail
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.koin.dsl.onClose
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

//存活在外掛領域中的屬性專用
val DomainLifecycleScope = named("ConfigLifecycleScopeId")
/**
 * Koin matches these by their string value, so each name must stay unique or definitions will
 * replace one another.
 */
internal val SingleArticleUseCaseV2 = named("singleArticleUseCaseV2")
internal val retailVolumeUseCase = named("retailVolumeUseCase") //當沖量
internal val volumeDiffUseCase = named("volumeDiffUseCase") //當沖賣出與當沖買入的差額
internal val richManVolumeUseCase = named("richManVolumeUseCase") //大戶量
internal val investmentTrustVolumeUseCase = named("investmentTrustVolumeUseCase") //投信量
internal val brokerVolumeUseCase = named("brokerVolumeUseCase") //券商分點
internal val brokerHedgingVolumeUseCase = named("brokerHedgingVolumeUseCase") //券商買賣進出 -> 避險部位
internal val brokerSelfOwnVolumeUseCase = named("brokerSelfOwnVolumeUseCase") //券商買賣進出 -> 自營部位
internal val institutionalInvestorsVolumeUseCase = named("institutionalInvestorsVolumeUseCase") //法人動向
internal val shortSaleUseCase = named("shortSaleUseCase") //資券增減
internal val majorHoldingRateUseCase = named("majorHoldingRateUseCase") //大戶持股比例
internal val retailHoldingRateUseCase = named("retailHoldingRateUseCase") //散戶持股比例
internal val mysteryBrokerVolumeUseCase = named("mysteryBrokerVolumeUseCase")
internal val usaAdditionalInformationRevisitWeb = named("usaAdditionalInformationRevisitWeb")

// region: commodity

//一般個股報價
internal val stockCommodityQualifier = TypeQualifier(StockCommodity::class)
//一般個股當沖率、量
internal val stockCalculationQualifier = TypeQualifier(StockCalculation::class)
//一般個股委買賣
internal val stockEntrustQualifier = TypeQualifier(StockEntrust::class)
//一般個股分時
internal val stockTickQualifier = TypeQualifier(StockTick::class)
//一般個股量價統計資訊
internal val priceStatisticsStockTickQualifier = TypeQualifier(StockPriceStatistics::class)
//一般個股 K 線圖
internal val candlestickChartStockCommodityQualifier = TypeQualifier(StockCandlestick::class)
//一般個股均價線
internal val tickAveragePriceStockTickQualifier = TypeQualifier(StockAveragePrice::class)
//一般個股主力買賣超
internal val wholesalerRetailStockTickQualifier = TypeQualifier(StockWholesalerRetail::class)

//零股個股報價
internal val sporadicStockCommodityQualifier = TypeQualifier(SporadicStockCommodity::class)
//零股個股當沖率、量
internal val sporadicStockCalculationQualifier = TypeQualifier(SporadicStockCalculation::class)
//零股個股委買賣
internal val sporadicStockEntrustQualifier = TypeQualifier(SporadicStockEntrust::class)
//零股個股分時
internal val sporadicStockTickQualifier = TypeQualifier(SporadicStockTick::class)
//零股個股量價統計資訊
internal val priceStatisticsSporadicStockTickQualifier = TypeQualifier(SporadicStockPriceStatistics::class)
//零股個股 K 線圖
internal val candlestickChartSporadicStockCommodityQualifier = TypeQualifier(SporadicStockCandlestick::class)
//零股個股均價線
internal val tickAveragePriceSporadicStockTickQualifier = TypeQualifier(SporadicStockAveragePrice::class)

//興櫃個股報價
internal val emergingStockCommodityQualifier = TypeQualifier(EmergingStockCommodity::class)
//興櫃個股當沖率、量、最新流通股數
internal val emergingStockCalculationQualifier = TypeQualifier(EmergingStockCalculation::class)
//興櫃個股委買賣
internal val emergingStockEntrustQualifier = TypeQualifier(EmergingStockEntrust::class)
//興櫃個股 K 線圖
internal val candlestickChartEmergingStockCommodityQualifier = TypeQualifier(EmergingStockCandlestick::class)
//興櫃個股均價線
internal val tickAveragePriceEmergingStockTickQualifier = TypeQualifier(EmergingStockAveragePrice::class)

//金手指選股當日選股結果
internal val chipsKStockPickingQualifier = TypeQualifier(ChipsKStockPicking::class)

//概念股當日選股結果
internal val conceptStockCalculationQualifier = TypeQualifier(ConceptStockCalculation::class)

// endregion

//警示旗標
internal val iSignalQualifier = TypeQualifier(ISignal::class)

internal val domainLifecycleModule = module {
}

/**
 * 建立Retrofit 實體
 * @param okHttpClient okhttp 實體
 * @param gson gson物件
 */
private fun provideRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
    // Built with the base URL read from NewsFlashPrefs when this runs; Retrofit rejects a base URL
    // that does not end in "/".
    val retrofit = Retrofit.Builder()
        .baseUrl(NewsFlashPrefs.getInstance().serverTemplate)
        .addCallAdapterFactory(
            RxJava2CallAdapterFactory.createWithScheduler(
                Schedulers.io()
            )
        )
        .addConverterFactory(
            GsonConverterFactory.create(gson)
        )
        .addConverterFactory(
            EnumConverterFactory()
        )
        .client(okHttpClient)
        .build()
    return retrofit
}

/**
 * 建立Retrofit 實體
 * @param okHttpClient okhttp 實體
 * @param gson gson物件
 */
internal fun provideDataServiceRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
    // Same setup as provideRetrofit except for the base URL. Rx calls are subscribed on the io
    // scheduler, and Retrofit asks converter factories in the order added, so Gson handles body
    // types and EnumConverterFactory is reached for conversions Gson does not supply.
    val retrofit = Retrofit.Builder()
        .baseUrl(NewsFlashPrefs.getInstance().dataServiceUrl)
        .addCallAdapterFactory(
            RxJava2CallAdapterFactory.createWithScheduler(
                Schedulers.io()
            )
        )
        .addConverterFactory(
            GsonConverterFactory.create(gson)
        )
        .addConverterFactory(
            EnumConverterFactory()
        )
        .client(okHttpClient)
        .build()
    return retrofit
}

/**
 * 建立共用網路api
 * @param retrofit retrofit物件
 */
private fun provideMobileService(retrofit: Retrofit): MobileService {
    return retrofit.create(MobileService::class.java)
}

/**
 * 建立共用網路api
 * @param retrofit retrofit物件
 */
private fun provideDataService(retrofit: Retrofit): DataService {
    return retrofit.create(DataService::class.java)
}

/**
 * 建立 Trial 服務 API
 * @param retrofit retrofit物件
 */
private fun provideTrialService(retrofit: Retrofit): TrialService {
    return retrofit.create(TrialService::class.java)
}

/**
 * 建立相關個股api
 * @param retrofit retrofit物件
 */
private fun provideRelatedStockFetcher(retrofit: Retrofit): RelatedStockFetcher {
    return retrofit.create(RelatedStockFetcher::class.java)
}


/**
 * This id names the scope instance, while DomainLifecycleScope names its definition set;
 * getDomainScope and closeDomainScope must use the same id or closing will miss the live scope.
 */
private const val DomainLifecycleScopeId = "ConfigLifecycleScopeId"

/**
 * 跟著外掛領域的生命週期
 */
fun getDomainScope(): Scope {
    // Returns the existing scope for this id while it is open; after closeDomainScope, the next
    // call creates a fresh scope, so every scoped object is built again.
    return GlobalContext.get().getOrCreateScope(
        scopeId = DomainLifecycleScopeId,
        qualifier = DomainLifecycleScope
    )
}

/**
 * 關閉外掛領域的範圍產生的物件
 */
fun closeDomainScope() {
    // Does nothing if the scope was never created or is already closed.
    GlobalContext.get().getScopeOrNull(DomainLifecycleScopeId)?.close()
}

/**
 * 在根範圍註冊一個從外掛領域範圍取得物件的 factory，並在外掛領域範圍註冊實際的 scoped 定義
 */
inline fun <reified T : Any> Module.domainScoped(
    qualifier: Qualifier? = null,
    noinline definition: Definition<T>
) {
    // Root-level factory that returns the scope's single instance, so code resolving from the root
    // module still shares one object per scope lifetime. A reference kept across closeDomainScope
    // still points at the old instance.
    factory(qualifier = qualifier) {
        // The same qualifier must be used here and in scoped below; with a null qualifier the
        // lookup is by type alone.
        getDomainScope().get<T>(qualifier)
    }

    // These definitions are attached to DomainLifecycleScope, the qualifier getDomainScope creates
    // its scope with, so they are reachable only through that scope.
    scope(DomainLifecycleScope) {
        scoped(qualifier = qualifier) {
            // Parameters received by the scoped definition are passed on to the caller's
            // definition; the factory above supplies none when it resolves.
            definition.invoke(this, it)
        }
    }
}

/**
 * 同 [domainScoped]，外掛領域範圍關閉時會呼叫 [onClose]
 */
inline fun <reified T : Any> Module.domainScopedClosable(
    qualifier: Qualifier? = null,
    noinline definition: Definition<T>,
    noinline onClose: (T) -> Unit
) {
    factory(qualifier = qualifier) {
        getDomainScope().get<T>(qualifier)
    }

    scope(DomainLifecycleScope) {
        scoped(qualifier = qualifier) {
            definition.invoke(this, it)
        } onClose {
            // The close callback gets a nullable value, and the caller's onClose runs only when an
            // instance is present.
            it?.let(onClose)
        }
    }
}
