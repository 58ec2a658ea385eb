/*
 * Provides UserBonusRepository to Koin by taking it from domainScope rather than the calling
 * scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.userbonus.UserBonusRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@Suppress(
    "ClassName",
    "FunctionName"
)
internal class UserBonusRepositoryResolver(private val qualifier: Qualifier?) : Function2<Scope, ParametersHolder, UserBonusRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserBonusRepository {
        // Only the stored qualifier reaches the lookup; the caller's scope and parameters are
        // discarded, and null parameters are sent instead.
        return domainScope.get(UserBonusRepository::class, qualifier, null)
    }
}
