/*
 * Builds a MobileService through provideConfigMobileService, using the OkHttpClient and Gson
 * resolved from Koin, so both must be registered.
 */
package com.privovio.newsflash.di

import com.privovio.mobilebackend.mobileservice.MobileService
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val MobileServiceFactory: Scope.(ParametersHolder) -> MobileService = {
    provideConfigMobileService(get<OkHttpClient>(), get<Gson>())
}
