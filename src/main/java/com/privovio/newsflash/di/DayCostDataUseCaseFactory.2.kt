package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.cost.DayCostDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class DayCostDataUseCaseFactory<T>(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, T?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): T? {
        // Always resolves from domainScope; the scope and injection parameters handed in here are
        // ignored.
        return domainScope.get<DayCostDataUseCase>(qualifier = qualifier) as T
    }
}
