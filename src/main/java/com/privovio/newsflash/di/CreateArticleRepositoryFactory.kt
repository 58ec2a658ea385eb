/*
 * Builds a CreateArticleRepositoryImpl whose only dependency, MobileOceanWeb, is fetched from the
 * Koin scope handed to invoke.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.newsflash.module.repository.forum.createarticle.CreateArticleRepository
import com.privovio.newsflash.module.repository.forum.createarticle.CreateArticleRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateArticleRepositoryFactory : (Scope, ParametersHolder) -> CreateArticleRepository {
    override fun invoke(scope: Scope, parameter: ParametersHolder): CreateArticleRepository {
        // The lookup runs on every invoke, so MobileOceanWeb must already be defined in that scope
        // or Koin throws.
        return CreateArticleRepositoryImpl(
            scope.get<MobileOceanWeb>(),
        )
    }
}
