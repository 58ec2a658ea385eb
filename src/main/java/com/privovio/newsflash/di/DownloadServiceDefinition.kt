/*
 * Supplies DownloadService to Koin by passing the scope's Retrofit instance to
 * provideDownloadService.
 */
package com.privovio.newsflash.di

import com.privovio.mobilebackend.DownloadService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object DownloadServiceDefinition : (Scope, ParametersHolder) -> DownloadService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadService {
        // Retrofit must already be resolvable from this scope, or Koin throws here.
        return provideDownloadService(scope.get<Retrofit>())
    }
}
