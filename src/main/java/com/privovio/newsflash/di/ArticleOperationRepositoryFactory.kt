/*
 * Builds an ArticleOperationRepositoryImpl from two web services looked up in the Koin scope
 * passed in. Its function type lets it stand in as the body of a Koin definition.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.newsflash.module.repository.forum.operation.ArticleOperationRepository
import com.privovio.newsflash.module.repository.forum.operation.ArticleOperationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ArticleOperationRepositoryFactory : (Scope, ParametersHolder) -> ArticleOperationRepository {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ArticleOperationRepository {
        // The arguments go in by position, MobileOceanWeb first and then OceanWeb, so they must
        // follow the constructor's order.
        return ArticleOperationRepositoryImpl(
            scope.get<MobileOceanWeb>(),
            scope.get<OceanWeb>()
        )
    }
}
