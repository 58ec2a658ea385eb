/*
 * Supplies a Koin definition function that hands out the ArticleOperationUseCase held in
 * domainScope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.forum.operation.ArticleOperationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ArticleOperationUseCaseGetter(
    private val qualifier: Qualifier
) : Function2<Scope, ParametersHolder, ArticleOperationUseCase> {
    /**
     * Both arguments are ignored, and the lookup goes to domainScope with the stored qualifier and
     * no parameters rather than to the requesting scope.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ArticleOperationUseCase = domainScope.get(qualifier, null)
}
