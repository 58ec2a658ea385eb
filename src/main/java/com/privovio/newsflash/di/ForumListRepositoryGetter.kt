/*
 * Builds no ForumListRepository itself. It returns the one domainScope resolves for the stored
 * qualifier, which makes it usable as ForumListRepositoryDefinition's factory.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.forum.forumlist.ForumListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * ForumListRepository Getter
 *
 * Resolves ForumListRepository from the domain scope.
 */
class ForumListRepositoryGetter(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, ForumListRepository> {
    /**
     * Neither the calling scope nor the parameters affect the result, and only the qualifier
     * reaches domainScope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ForumListRepository {
        return domainScope.get(qualifier = qualifier)
    }
}
