/*
 * Builds an AdRepository for Koin from the scope's AuthStatusRepository and NewsFlashPrefs, plus
 * an AdRemoteConfig created here.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.repository.ad.AdRemoteConfig
import com.privovio.newsflash.module.repository.ad.AdRepository
import com.privovio.newsflash.module.repository.auth.AuthStatusRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdRepositoryDefinition : (Scope, ParametersHolder) -> AdRepository {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AdRepository {
        // AdRemoteConfig is constructed directly, so each invoke gets its own instance rather than
        // one from the scope.
        return AdRepository(
            AdRemoteConfig(),
            scope.get<AuthStatusRepository>(),
            scope.get<NewsFlashPrefs>()
        )
    }
}
