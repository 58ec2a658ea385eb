/*
 * Registers UserProfileUseCase as a scoped bean for the calling ScopeDSL. A BeanDefinition of kind
 * Scoped is wrapped in a ScopedInstanceFactory and indexed in the module that owns the scope
 * block. Each scope instance therefore keeps its own UserProfileUseCase.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.userprofile.UserProfileUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

internal class UserProfileUseCaseScopedDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<UserProfileUseCase>,
) : Function1<ScopeDSL, Unit> {
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(scope: ScopeDSL) {
        // With no secondary types listed, only requests for UserProfileUseCase itself reach this
        // bean.
        val beanDefinition: BeanDefinition<UserProfileUseCase> = BeanDefinition(scope.scopeQualifier, UserProfileUseCase::class, qualifier, definition, Kind.Scoped, kotlin.collections.emptyList())
        val factory: org.koin.core.instance.InstanceFactory<*> = ScopedInstanceFactory(beanDefinition)
        scope.module.indexPrimaryType(factory)
        Pair(scope.module, factory)
    }
}
