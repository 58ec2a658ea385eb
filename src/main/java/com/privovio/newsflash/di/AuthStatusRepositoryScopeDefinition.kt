/*
 * Registers AuthStatusRepository as a scoped Koin bean in the scope block that invokes this
 * object, built by the supplied creation function under the given qualifier.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.auth.AuthStatusRepository
import kotlin.Unit
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

@Suppress(
    "ClassName",
    "FunctionName"
)
internal class AuthStatusRepositoryScopeDefinition(private val qualifier: Qualifier?, private val definition: Function2<org.koin.core.scope.Scope, ParametersHolder, AuthStatusRepository>) : Function1<ScopeDSL, Unit> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(scope: ScopeDSL) {
        // Kind.Scoped with the block's scopeQualifier gives one instance per live scope of that
        // kind, and the empty secondaryTypes list means lookups must ask for AuthStatusRepository
        // itself.
        val beanDefinition = BeanDefinition(scopeQualifier = scope.scopeQualifier, primaryType = AuthStatusRepository::class, qualifier = qualifier, definition = definition, kind = Kind.Scoped, secondaryTypes = listOf())
        val instanceFactory = ScopedInstanceFactory(beanDefinition)
        // Without indexing, the definition is built but never found by type, qualifier and scope
        // lookups.
        scope.module.indexPrimaryType(instanceFactory)
        Pair(scope.module, instanceFactory)
    }
}
