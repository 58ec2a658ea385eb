/*
 * Acts as the factory for CreateArticleUseCase and resolves it from domainScope. Scopes using it
 * through CreateArticleUseCaseDefinition therefore delegate creation there.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.forum.createarticle.CreateArticleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * CreateArticleUseCase Getter
 *
 * Resolves CreateArticleUseCase from the domain scope.
 */
class CreateArticleUseCaseGetter(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, CreateArticleUseCase> {
    /**
     * The scope and parameters Koin passes in go unused, and the lookup uses only the stored
     * qualifier.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateArticleUseCase {
        return domainScope.get(qualifier = qualifier)
    }
}
