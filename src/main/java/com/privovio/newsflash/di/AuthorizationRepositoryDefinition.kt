/*
 * Builds the AuthorizationRepository for Koin from a lazy IdentityProviderWeb lookup and the
 * setting bound under BACKEND2_SETTING, ignoring any resolution parameters.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.mobilebackend.interceptor.AuthorizationRepository
import com.privovio.newsflash.module.authorization.AuthorizationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthorizationRepositoryDefinition : (Scope, ParametersHolder) -> AuthorizationRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthorizationRepository {
        // The setting is resolved eagerly, so a missing binding makes Koin throw here rather than
        // later.
        return AuthorizationRepositoryImpl(
            IdentityProviderWebProvider(scope = scope), // looked up on each call, may be absent
            scope.get<Setting>(qualifier = BACKEND2_SETTING)
        )
    }
}
