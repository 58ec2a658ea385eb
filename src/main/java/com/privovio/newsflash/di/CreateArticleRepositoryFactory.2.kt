package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.forum.createarticle.CreateArticleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Ignores its scope and parameters, so the repository is always fetched from domainScope under the
 * stored qualifier.
 */
internal class CreateArticleRepositoryFactory(
    private val qualifier: Qualifier?,
) : Function2<Scope, ParametersHolder, CreateArticleRepository> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) : CreateArticleRepository = domainScope.get(CreateArticleRepository::class, qualifier, null)
}
