/*
 * Builds a UserModifyRepositoryImpl from a CacheSource and a User, both resolved from the Koin
 * scope. Several use-case factories beside it depend on the repository it yields.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.repository.usermodify.UserModifyRepository
import com.privovio.newsflash.module.repository.usermodify.UserModifyRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserModifyRepositoryFactory : (Scope, ParametersHolder) -> UserModifyRepository {
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder,
    ): UserModifyRepository {
        // User must be resolvable in this scope when invoke runs.
        return UserModifyRepositoryImpl(
            scope.get<CacheSource>(),
            scope.get<User>()
        )
    }
}
