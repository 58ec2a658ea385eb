/*
 * Gathers the core bindings of the news flash module into one Koin module declaration:
 * preferences, networking, parsing, caching, badges, the user, CRM, app rating and a shared
 * coroutine scope. Each entry points at a separate definition object that builds the instance from
 * the resolving scope. Koin runs a definition only when its type is first requested, not in
 * declaration order, so one definition may depend on a type declared further down.
 */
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
import org.koin.dsl.ModuleDeclaration

/**
 * A single keeps one instance for the container's lifetime, so every CoroutineScope, Gson or User
 * injection returns that same object. A factory runs its definition on every request, so each
 * KeepScreenOnObserver is new. MobileService is also a factory, and configMobileService is passed
 * in the qualifier position, so it must be requested with that qualifier. It can't be found by
 * type alone.
 */
internal val newsFlashCoreDefinition: ModuleDeclaration = {

    single(definition = NewsFlashPrefsProvider)

    factory<MobileService>(configMobileService, MobileServiceFactory)

    /**
     * 下載
     */
    single<DownloadService>(definition = DownloadServiceDefinition)
    single<DebugSetting>(definition = DebugSettingDefinition)
    single<Gson>(definition = GsonDefinition)
    single<JsonParser>(definition = JsonParserDefinition)
    single<OkHttpClient>(definition = OkHttpClientDefinition)
    single<AuthorizationRepository>(definition = AuthorizationRepositoryDefinition)
    single<CmoneyApiTraceInterceptor>(definition = CmoneyApiTraceInterceptorDefinition)
    single<CacheSource>(definition = CacheSourceProvider)
    single<AdditionalInformationConfigHelper>(definition = WebSocketConfigHelperProvider)

    single<KeepScreenOnUseCase>(definition = KeepScreenOnUseCaseProvider)

    single<BadgeManager>(definition = BadgeManagerProvider)

    single<User>(definition = UserProvider)

    factory<KeepScreenOnObserver>(definition = KeepScreenOnObserverFactory)

    /**
     * CRM Manager
     */
    single<CRMManager>(definition = CRMManagerProvider)

    single<AppRatingRepository>(definition = AppRatingRepositoryProvider)

    single<CoroutineScope>(definition = CoroutineScopeProvider)
}
