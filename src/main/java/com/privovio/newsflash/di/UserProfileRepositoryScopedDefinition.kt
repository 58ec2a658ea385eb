/*
 * Registers UserProfileRepository as a Koin scoped bean for the ScopeDSL that invokes this object.
 * The BeanDefinition records the scope qualifier, the type, the optional qualifier and the
 * definition lambda. A ScopedInstanceFactory built from it is indexed in the scope's module.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.userprofile.UserProfileRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

internal class UserProfileRepositoryScopedDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<UserProfileRepository>,
) : Function1<ScopeDSL, Unit> {
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(scope: ScopeDSL) {
        val beanDefinition: BeanDefinition<UserProfileRepository> = BeanDefinition(scope.scopeQualifier, UserProfileRepository::class, qualifier, definition, Kind.Scoped, kotlin.collections.emptyList())
        val factory: org.koin.core.instance.InstanceFactory<*> = ScopedInstanceFactory(beanDefinition)
        // Lookups must match the type, the qualifier and the scope qualifier together to reach
        // this factory.
        scope.module.indexPrimaryType(factory)
        Pair(scope.module, factory)
    }
}
