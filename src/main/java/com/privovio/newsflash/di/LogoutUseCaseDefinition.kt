/*
 * Koin definition that builds the logout use case from the Android application and the module
 * custom group provider. androidApplication() only works if an Android context was given to Koin
 * at startup.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.customgroup.adapter.ModuleCustomGroupProvider
import com.privovio.newsflash.module.usecase.logout.LogoutUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LogoutUseCaseDefinition : Function2<Scope, ParametersHolder, LogoutUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LogoutUseCase {
        return LogoutUseCase(
            scope.androidApplication(),
            scope.get<ModuleCustomGroupProvider>()
        )
    }
}
