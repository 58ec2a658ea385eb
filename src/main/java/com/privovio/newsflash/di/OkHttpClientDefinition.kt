/*
 * Builds the OkHttpClient for Koin by passing createOkHttpClient a time value plus the
 * AuthorizationRepository and trace interceptor, both resolved from the scope.
 */
package com.privovio.newsflash.di

import com.privovio.mobilebackend.interceptor.AuthorizationRepository
import com.privovio.newsflash.module.CmoneyApiTraceInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OkHttpClientDefinition : (Scope, ParametersHolder) -> OkHttpClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        // The first argument is 60 seconds converted to milliseconds, 60 × 1000 = 60000.
        return createOkHttpClient(
            TimeUnit.SECONDS.toMillis(60L),
            scope.get<AuthorizationRepository>(),
            scope.get<CmoneyApiTraceInterceptor>()
        )
    }
}
