package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.minutek.MinuteKRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class MinuteKRepositoryFactory<T>(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, T?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): T? {
        // Resolves from domainScope by qualifier; the given scope and any injection parameters are
        // ignored.
        return domainScope.get<MinuteKRepository>(qualifier = qualifier) as T
    }
}
