/*
 * Builds OceanArticleUseCaseImpl for Koin from the scope's OceanArticleRepository and
 * StockPropertyUseCase.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.oceanarticle.OceanArticleRepository
import com.privovio.newsflash.module.usecase.oceanarticle.OceanArticleUseCase
import com.privovio.newsflash.module.usecase.oceanarticle.OceanArticleUseCaseImpl
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because the object matches Koin's definition signature, it can be passed wherever a factory or
 * single definition lambda is expected. The ParametersHolder argument is never read.
 */
internal object OceanArticleUseCaseDefinition : (Scope, ParametersHolder) -> OceanArticleUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OceanArticleUseCase {
        // OceanArticleRepository must be resolvable in the scope when this use case is created,
        // or get throws.
        return OceanArticleUseCaseImpl(
            scope.get<OceanArticleRepository>(),
            scope.get<StockPropertyUseCase>()
        )
    }
}
