package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.accesslink.AccessLinkRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [AccessLinkRepository] from the domain scope.
 */
class AccessLinkRepositoryFactory internal constructor(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> AccessLinkRepository {
    /**
     * The given scope and parameters are ignored; lookup always goes to domainScope with this
     * qualifier and no parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccessLinkRepository =
        domainScope.get(AccessLinkRepository::class, qualifier, null)
}
