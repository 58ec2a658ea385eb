package com.privovio.newsflash.di

import com.privovio.application_crm.CRMManager
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.mobilebackend.DownloadService
import com.privovio.mobilebackend.JsonParser
import com.privovio.mobilebackend.interceptor.AuthorizationRepository
import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.CmoneyApiTraceInterceptor
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.badge.BadgeManager
import com.privovio.newsflash.module.repository.apprating.AppRatingRepository
import com.privovio.newsflash.module.usecase.keepscreenon.KeepScreenOnUseCase
import com.privovio.newsflash.screen.DebugSetting
import com.privovio.newsflash.screen.observer.KeepScreenOnObserver
import com.privovio.publicfeature.cache.CacheSource
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import org.koin.dsl.module

/**
 * Singles are built lazily on first lookup, so their order here does not matter, and a missing
 * dependency fails only then.
 */
internal val newsFlashCoreModule = module {

    // moduleId must be provided by a loaded module.
    single {
        NewsFlashPrefs(
            moduleId = get()
        )
    }

    // Bound to the configMobileService qualifier and built anew on each lookup, so an unqualified
    // get<MobileService>() will not find it.
    factory<MobileService>(configMobileService, MobileServiceDefinition())

    /**
     * 下載
     */
    single<DownloadService>(definition = DownloadServiceDefinition())
    single<DebugSetting>(definition = DebugSettingDefinition())
    single<Gson>(definition = GsonDefinition())
    single<JsonParser>(definition = JsonParserDefinition())
    single<OkHttpClient>(definition = OkHttpClientDefinition())
    single<AuthorizationRepository>(definition = AuthorizationRepositoryDefinition())
    single<CmoneyApiTraceInterceptor>(definition = CmoneyApiTraceInterceptorDefinition())
    single<CacheSource>(definition = CacheSourceDefinition())
    single<AdditionalInformationConfigHelper>(definition = AdditionalInformationConfigHelperDefinition())

    single<KeepScreenOnUseCase>(definition = KeepScreenOnUseCaseDefinition())

    single<BadgeManager>(definition = BadgeManagerDefinition())

    single<User>(definition = UserDefinition())

    // Factory, not single: every injection gets its own observer.
    factory<KeepScreenOnObserver>(definition = KeepScreenOnObserverDefinition())

    /**
     * CRM Manager
     */
    single<CRMManager>(definition = CRMManagerDefinition())

    single<AppRatingRepository>(definition = AppRatingRepositoryDefinition())

    // One scope shared by every consumer; cancelling it stops work for all of them.
    single<CoroutineScope>(definition = CoroutineScopeDefinition())
}
