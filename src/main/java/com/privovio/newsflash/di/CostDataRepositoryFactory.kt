package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.cost.CostDataRepository
import com.privovio.newsflash.module.repository.kchart.cost.CostDataRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * If any of the three argument types has no definition, get() throws when this factory runs.
 */
internal val costDataRepositoryFactory =
    { domainScoped: Scope, _: ParametersHolder ->
        CostDataRepositoryImpl(
            domainScoped.get(),
            domainScoped.get(),
            domainScoped.get()
        ) as CostDataRepository
    }
