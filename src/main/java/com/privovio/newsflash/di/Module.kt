/*
 * Builds the app's Koin dependency graph: three modules wrap declaration blocks, and the use-case
 * block registers use cases either as shared singletons or as fresh instances per lookup,
 * resolving their repositories, parsers and Gson through get(). Top-level functions construct the
 * shared infrastructure for definitions to call: a configured Gson and JSON parser, an OkHttp
 * client with trace, authorization and flavor interceptors, Retrofit services, a cache source with
 * a memory fallback, a web-socket config helper, a user and a coroutine scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.remoteconfig.RemoteConfigUseCase
import com.privovio.newsflash.module.remoteconfig.RemoteConfigUseCaseImpl
import com.privovio.newsflash.module.repository.forum.emailwithelist.EmailWhitelistRepositoryImpl
import com.privovio.newsflash.module.usecase.channel.ChannelListUseCase
import com.privovio.newsflash.module.usecase.channel.ChannelListUseCaseImpl
import com.privovio.newsflash.module.usecase.channel.Request
import com.privovio.newsflash.module.usecase.forum.emailwithelist.EmailWhitelistUseCase
import com.privovio.newsflash.module.usecase.forum.emailwithelist.EmailWhitelistUseCaseImpl
import com.privovio.newsflash.module.usecase.forum.filter.ForumFilterUseCase
import com.privovio.newsflash.module.usecase.forum.filter.ForumFilterUseCaseImpl
import com.privovio.newsflash.module.usecase.logout.LogoutUseCase
import com.privovio.newsflash.module.usecase.market.GetCommodityMarketUseCase
import com.privovio.newsflash.screen.main.industryflash2.GetRequestDateUseCase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.dsl.ModuleDeclaration
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.model.typeadapter.ULongTypeAdapter
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.AdditionalInformationSupport
import com.privovio.mobilebackend.DownloadService
import com.privovio.mobilebackend.GsonParser
import com.privovio.mobilebackend.JsonParser
import com.privovio.mobilebackend.interceptor.AuthorizationRepository
import com.privovio.mobilebackend.interceptor.CmoneyAuthorizationInterceptor
import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.mobilebackend.retrofit.EnumConverterFactory
import com.privovio.newsflash.internal.AppUser
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.CmoneyApiTraceInterceptor
import com.privovio.newsflash.module.repository.websocket.WebSocketConfigHelper
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.DiskLruCacheSource
import com.privovio.publicfeature.cache.MemoryLruCacheSource
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import module.flavor.BuildBehavior
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
/**
 * A single entry is created on first lookup and reused; a factory entry is built anew on each
 * get(). ChannelListUseCase takes a Request as a definition parameter, so it must be resolved with
 * parametersOf(request), or the lookup fails.
 */
val useCaseDefinition: ModuleDeclaration = {

    single(definition = LogoutUseCaseDefinition())

    factory(definition = GetCommodityMarketUseCaseDefinition())

    single<EmailWhitelistUseCase> {
        // The repository is built inline rather than registered, so it lives only inside this
        // singleton; a JsonParser binding must exist elsewhere in the graph.
        EmailWhitelistUseCaseImpl(
            emailWhitelistRepository = EmailWhitelistRepositoryImpl(
                remoteConfig = FirebaseRemoteConfig.getInstance(),
                jsonParser = get()
            )
        )
    }

    // 留言版過濾
    single<ForumFilterUseCase> {
        ForumFilterUseCaseImpl(
            forumFilterRepository = get()
        )
    }

    factory<ChannelListUseCase> { (request: Request)  ->
        ChannelListUseCaseImpl(
            request = request,
            channelRepository = get(),
            channelOperationUseCase = get(),
            userModifyRepository = get()
        )
    }

    single<RemoteConfigUseCase> {
        // Like the whitelist repository, this reads FirebaseRemoteConfig.getInstance() directly
        // instead of via get(), so it is bound to the default Firebase app.
        RemoteConfigUseCaseImpl(
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance(),
            gson = get()
        )
    }

    factory {
        // Registered as a factory, so each caller gets its own instance over the shared
        // repository.
        GetRequestDateUseCase(
            repository = get()
        )
    }
}

/**
 * As a getter, the system property is reread on each access, and it overrides the fixed default
 * when set.
 */
private val GET_CONFIG_DOMAIN: String
    get() = System.getProperty("newsflash.server.url") ?: "https://api.service.example/"

/**
 * Qualifiers separate several bindings of one type; the names must match wherever they are
 * requested.
 */
val configMobileService: StringQualifier = named("configMobileService")
val usaWebSocketConfigHelperQualifier: StringQualifier = named("UsaWebSocketConfigHelper")

/**
 * Cross-module get() calls only resolve when these modules are loaded into the same Koin start-up.
 */
val newsFlashCoreModule: Module = module(moduleDeclaration = newsFlashCoreDefinition)
val repositoryModule: Module = module(moduleDeclaration = repositoryDefinition)
val useCaseModule: Module = module(moduleDeclaration = useCaseDefinition)

/**
 * Provides [DownloadService] backed by a plain [OkHttpClient].
 */
internal fun provideDownloadService(retrofit: Retrofit): DownloadService {
    // newBuilder keeps the base URL, converters and call adapters but swaps in a bare client, so
    // downloads skip the interceptors and custom timeouts and use OkHttp's defaults.
    val newRetrofit = retrofit.newBuilder()
        .client(OkHttpClient.Builder().build())
        .build()
    return newRetrofit.create(DownloadService::class.java)
}

fun provideConfigMobileService(okHttpClient: OkHttpClient, gson: Gson): MobileService {
    // Retrofit consults converter factories in the order added, so Gson is asked before the enum
    // converter; calls return RxJava2 types that subscribe on the io scheduler.
    return Retrofit.Builder().baseUrl(GET_CONFIG_DOMAIN)
        .addCallAdapterFactory(
            RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
        )
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addConverterFactory(EnumConverterFactory())
        .client(okHttpClient)
        .build().create(MobileService::class.java)
}

fun createGson(): Gson {
    // Nulls are written out, malformed JSON is tolerated, NaN and Infinity are emitted rather than
    // rejected, and non-primitive map keys serialize as arrays; ULong needs its own adapter
    // because Gson has none.
    return GsonBuilder().serializeNulls()
        .setLenient()
        .serializeSpecialFloatingPointValues()
        .enableComplexMapKeySerialization()
        .registerTypeAdapter(
            ULong::class.java,
            ULongTypeAdapter()
        )
        .create()
}

fun createJsonParser(gson: Gson): JsonParser {
    return GsonParser(gson = gson)
}

internal fun createOkHttpClient(
    timeoutMs: Long,
    authorizationRepository: AuthorizationRepository,
    cmoneyApiTraceInterceptor: CmoneyApiTraceInterceptor
): OkHttpClient {
    val builder = OkHttpClient.Builder()
    // Both TLS and cleartext connections are accepted.
    builder.connectionSpecs(listOf(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))

    //traceId interceptor.
    builder.addInterceptor(cmoneyApiTraceInterceptor)
    //Authorization interceptor.
    builder.addInterceptor(CmoneyAuthorizationInterceptor(authorizationRepository))

    // Flavor interceptors are added after trace and authorization, so they see requests those two
    // have already processed; network interceptors run per network hop, including redirects.
    BuildBehavior.getInterceptors().forEach {
        builder.addInterceptor(it)
    }
    BuildBehavior.getNetworkInterceptors().forEach {
        builder.addNetworkInterceptor(it)
    }

    // One value drives both timeouts: timeoutMs 15000 gives a 15 s connect and a 15 s read, while
    // the write timeout stays at the default.
    return builder
        .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
        .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
        .build()
}

/**
 * Provider for [CacheSource].
 */
internal fun provideCacheSource(
    directory: File,
    appVersion: Int,
    gson: Gson
): CacheSource {
    // create returns null when the disk cache cannot be opened, and the memory fallback then keeps
    // entries only for the life of the process.
    return DiskLruCacheSource.create(
        directory,
        appVersion,
        gson
    ) ?: MemoryLruCacheSource(gson)
}

/**
 * [WebSocketConfigHelper] factory.
 */
internal fun createWebSocketConfigHelper(): AdditionalInformationConfigHelper {
    return AdditionalInformationSupport
        .helperBuilder(WebSocketConfigHelper::class.java)
        .build()
}

/**
 * The returned User is backed by the given Setting.
 */
internal fun createUser(setting: Setting): User = AppUser(setting)

fun createExternalCoroutineScope(): CoroutineScope {
    // Uncaught exceptions in this scope are ignored.
    val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
    // SupervisorJob keeps one child's failure from cancelling its siblings or the scope; work runs
    // on the main thread unless a child switches dispatchers, and the caller owns cancellation.
    return CoroutineScope(SupervisorJob() + Dispatchers.Main + exceptionHandler)
}
