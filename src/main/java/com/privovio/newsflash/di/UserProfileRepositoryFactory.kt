/*
 * Provides UserProfileRepository as a Koin definition lambda, fetching it from domainScope by
 * class and the stored qualifier and passing no parameters along.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.userprofile.UserProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class UserProfileRepositoryFactory(
    private val qualifier: Qualifier?,
) : Function2<Scope, ParametersHolder, UserProfileRepository> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) : UserProfileRepository = domainScope.get(UserProfileRepository::class, qualifier, null)
}
