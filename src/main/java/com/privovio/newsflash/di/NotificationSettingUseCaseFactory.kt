/*
 * Acts as a Koin definition lambda that returns NotificationSettingUseCase by asking domainScope
 * for that class under the stored qualifier, with null parameters.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.notificationsetting.NotificationSettingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class NotificationSettingUseCaseFactory(
    private val qualifier: Qualifier?,
) : Function2<Scope, ParametersHolder, NotificationSettingUseCase> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) : NotificationSettingUseCase = domainScope.get(NotificationSettingUseCase::class, qualifier, null)
}
