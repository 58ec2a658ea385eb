/*
 * Acts as a Koin factory that ignores the scope and parameters Koin passes in. It returns the Any
 * instance that domainScope holds under the same qualifier, cast to T.
 */
package com.privovio.newsflash.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class DomainScopedClosableFactory<T>(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, T?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): T? {
        return domainScope.get<Any>(qualifier = qualifier) as T
    }
}
