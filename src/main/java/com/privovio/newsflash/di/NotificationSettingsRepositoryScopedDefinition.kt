/*
 * Binds NotificationSettingsRepository as a scoped bean in the module that the calling ScopeDSL
 * belongs to. It first builds a BeanDefinition from the scope qualifier, optional qualifier and
 * definition lambda, and only then creates a ScopedInstanceFactory from it. That factory is the
 * object the module indexes for lookups.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.notifacationbranch.NotificationSettingsRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

internal class NotificationSettingsRepositoryScopedDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<NotificationSettingsRepository>,
) : Function1<ScopeDSL, Unit> {
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(scope: ScopeDSL) {
        // The definition lambda here is the only code that constructs the repository; Kind.Scoped
        // keeps one result per scope instance.
        val beanDefinition: BeanDefinition<NotificationSettingsRepository> = BeanDefinition(scope.scopeQualifier, NotificationSettingsRepository::class, qualifier, definition, Kind.Scoped, kotlin.collections.emptyList())
        val factory: org.koin.core.instance.InstanceFactory<*> = ScopedInstanceFactory(beanDefinition)
        scope.module.indexPrimaryType(factory)
        Pair(scope.module, factory)
    }
}
