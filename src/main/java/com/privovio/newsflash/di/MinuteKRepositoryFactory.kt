/*
 * Supplies MinuteKRepository: the lambda builds MinuteKRepositoryImpl from a single scope lookup,
 * while the generic factory returns the domainScope instance cast to the caller's T.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.minutek.MinuteKRepository
import com.privovio.newsflash.module.repository.kchart.minutek.MinuteKRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier

internal val minuteKRepositoryFactory =
    { scope: Scope, _: ParametersHolder ->
        MinuteKRepositoryImpl(
            scope.get(),
        ) as MinuteKRepository
    }

internal class MinuteKRepositoryFactory<T>(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, T?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): T? {
        // T is erased, so this cast cannot fail here; a mismatch surfaces as a ClassCastException
        // where the caller uses the value.
        return domainScope.get<MinuteKRepository>(qualifier = qualifier) as T
    }
}
