package com.privovio.newsflash.di

import com.privovio.mobilebackend.relatedstockfetcher.RelatedStockFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory that delegates to provideRelatedStockFetcher, passing the Retrofit instance
 * resolved from the scope.
 */
internal object RelatedStockFetcherProvider : (Scope, ParametersHolder) -> RelatedStockFetcher {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RelatedStockFetcher {
        return provideRelatedStockFetcher(
            scope.get<Retrofit>()
        )
    }
}
