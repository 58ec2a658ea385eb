/*
 * Declares NotificationSettingUseCase as a scoped bean within the ScopeDSL it is applied to. The
 * bean is tied to that DSL's scope qualifier, and its factory is indexed in the module that owns
 * the scope block. The definition passed in here is what the factory runs to build the instance.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.notificationsetting.NotificationSettingUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

internal class NotificationSettingUseCaseScopedDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<NotificationSettingUseCase>,
) : Function1<ScopeDSL, Unit> {
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(scope: ScopeDSL) {
        val beanDefinition: BeanDefinition<NotificationSettingUseCase> = BeanDefinition(scope.scopeQualifier, NotificationSettingUseCase::class, qualifier, definition, Kind.Scoped, kotlin.collections.emptyList())
        val factory: org.koin.core.instance.InstanceFactory<*> = ScopedInstanceFactory(beanDefinition)
        // The index key combines the type, this qualifier and the scope qualifier, so a null
        // qualifier and a named one register as separate entries.
        scope.module.indexPrimaryType(factory)
        Pair(scope.module, factory)
    }
}
