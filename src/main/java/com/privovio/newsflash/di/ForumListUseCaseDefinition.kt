/*
 * Binds ForumListUseCase into a ScopeDSL as a scoped Koin definition under an optional qualifier.
 * Creation is delegated to the given function, for example ForumListUseCaseGetter.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.forum.forumlist.ForumListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/**
 * ForumListUseCase Definition
 *
 * Allow to get ForumListUseCase in available Scope
 */
class ForumListUseCaseDefinition(
    private val qualifier: Qualifier?,
    private val definitionFunction: Function2<Scope, ParametersHolder, ForumListUseCase>
) : Function1<ScopeDSL, Unit> {
    /**
     * Each scope instance gets its own cached instance, and a null qualifier means an unqualified
     * binding.
     */
    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.scoped(
            qualifier = qualifier,
            definition = definitionFunction
        )
    }
}
