/*
 * Provides UserModifyRepository to a Koin definition by resolving it from domainScope. Used with
 * UserModifyRepositoryDefinition, it routes the scoped binding there instead of constructing a new
 * instance.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.usermodify.UserModifyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * UserModifyRepository Getter
 *
 * Resolves UserModifyRepository from the domain scope.
 */
class UserModifyRepositoryGetter(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, UserModifyRepository> {
    /**
     * Discards the requesting scope and parameters, and passes only the qualifier to domainScope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserModifyRepository {
        return domainScope.get(qualifier = qualifier)
    }
}
