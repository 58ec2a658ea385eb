/*
 * Registers ArticleOperationRepository as a scoped Koin definition under the given qualifier when
 * applied to a ScopeDSL block. Creating the instance is left to the supplied function, which can
 * be an ArticleOperationRepositoryGetter.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.forum.operation.ArticleOperationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/**
 * ArticleOperationRepository Definition
 *
 * Allow to get ArticleOperationRepository in available Scope
 */
class ArticleOperationRepositoryDefinition(
    private val qualifier: Qualifier?,
    private val definitionFunction: Function2<Scope, ParametersHolder, ArticleOperationRepository>
) : Function1<ScopeDSL, Unit> {
    /**
     * Koin builds at most one instance for each scope instance, and a null qualifier registers the
     * type unqualified.
     */
    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.scoped(
            qualifier = qualifier,
            definition = definitionFunction
        )
    }
}
