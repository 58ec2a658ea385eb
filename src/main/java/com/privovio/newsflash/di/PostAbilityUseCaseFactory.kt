/*
 * Builds a PostAbilityUseCaseImpl out of three other use cases, for user profile, email whitelist
 * and auth status, all resolved from the Koin scope. Unlike the other use-case factories beside
 * it, it takes no repository directly.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.auth.GetAuthStatusUseCase
import com.privovio.newsflash.module.usecase.forum.emailwithelist.EmailWhitelistUseCase
import com.privovio.newsflash.module.usecase.forum.postability.PostAbilityUseCase
import com.privovio.newsflash.module.usecase.forum.postability.PostAbilityUseCaseImpl
import com.privovio.newsflash.module.usecase.userprofile.UserProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PostAbilityUseCaseFactory : (Scope, ParametersHolder) -> PostAbilityUseCase {
    override fun invoke(scope: Scope, parameter: ParametersHolder): PostAbilityUseCase {
        // The argument order is user profile, then whitelist, then auth status.
        return PostAbilityUseCaseImpl(
            scope.get<UserProfileUseCase>(),
            scope.get<EmailWhitelistUseCase>(),
            scope.get<GetAuthStatusUseCase>()
        )
    }
}
