/*
 * Adds ForumListRepository to a ScopeDSL as a scoped Koin definition under an optional qualifier.
 * Instances come from the supplied Scope and ParametersHolder function, such as
 * ForumListRepositoryGetter.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.forum.forumlist.ForumListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/**
 * ForumListRepository Definition
 *
 * Allow to get ForumListRepository in available Scope
 */
class ForumListRepositoryDefinition(
    private val qualifier: Qualifier?,
    private val definitionFunction: Function2<Scope, ParametersHolder, ForumListRepository>
) : Function1<ScopeDSL, Unit> {
    /**
     * Koin keeps one instance per scope instance, and a null qualifier registers
     * ForumListRepository without a name.
     */
    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.scoped(
            qualifier = qualifier,
            definition = definitionFunction
        )
    }
}
