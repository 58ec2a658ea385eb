/*
 * Works as the factory for ForumListUseCase by fetching it from domainScope under the stored
 * qualifier. Pair it with ForumListUseCaseDefinition to delegate the scoped binding.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.forum.forumlist.ForumListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * ForumListUseCase Getter
 *
 * Resolves ForumListUseCase from the domain scope.
 */
class ForumListUseCaseGetter(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, ForumListUseCase> {
    /**
     * Both arguments are ignored, so every call depends only on the qualifier and domainScope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ForumListUseCase {
        return domainScope.get(qualifier = qualifier)
    }
}
