/*
 * Returns NotificationSettingsRepository when Koin invokes this as a definition, by looking the
 * repository up in domainScope by class and by the qualifier fixed at construction, with no
 * parameters.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.notifacationbranch.NotificationSettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class NotificationSettingsRepositoryFactory(
    private val qualifier: Qualifier?,
) : Function2<Scope, ParametersHolder, NotificationSettingsRepository> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) : NotificationSettingsRepository = domainScope.get(NotificationSettingsRepository::class, qualifier, null)
}
