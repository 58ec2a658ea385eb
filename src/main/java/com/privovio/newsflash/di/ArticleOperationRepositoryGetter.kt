/*
 * Supplies ArticleOperationRepository to a Koin definition by asking domainScope for it. Scopes
 * registered through ArticleOperationRepositoryDefinition then hand out whatever domainScope
 * resolves instead of building their own.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.forum.operation.ArticleOperationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * ArticleOperationRepository Getter
 *
 * Resolves ArticleOperationRepository from the domain scope.
 */
class ArticleOperationRepositoryGetter(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, ArticleOperationRepository> {
    /**
     * Ignores the requesting scope and its parameters, and forwards only the qualifier to
     * domainScope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ArticleOperationRepository {
        return domainScope.get(qualifier = qualifier)
    }
}
