/*
 * Acts as a Koin factory that returns what domainScope resolves for the qualifier, whatever scope
 * made the request. The cast to T is unchecked.
 */
package com.privovio.newsflash.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class DomainScopedFactory<T>(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, T?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): T? {
        return domainScope.get<Any>(qualifier = qualifier) as T
    }
}
