/*
 * Registers CreateArticleUseCase as a Koin scoped definition when invoked on a ScopeDSL. It keeps
 * the qualifier and the factory function passed in, and CreateArticleUseCaseGetter matches that
 * function type.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.forum.createarticle.CreateArticleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/**
 * CreateArticleUseCase Definition
 *
 * Allow to get CreateArticleUseCase in available Scope
 */
class CreateArticleUseCaseDefinition(
    private val qualifier: Qualifier?,
    private val definitionFunction: Function2<Scope, ParametersHolder, CreateArticleUseCase>
) : Function1<ScopeDSL, Unit> {
    /**
     * A scoped definition makes Koin cache one instance for each scope, and a null qualifier
     * leaves the binding unnamed.
     */
    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.scoped(
            qualifier = qualifier,
            definition = definitionFunction
        )
    }
}
