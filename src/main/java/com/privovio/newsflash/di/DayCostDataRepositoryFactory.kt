package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.cost.DayCostDataRepository
import module.repository.kchart.cost.DayCostDataRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Argument order follows the constructor, and each get() infers its type from the parameter in
 * that position.
 */
internal val dayCostDataRepositoryFactory =
    { domainScoped: Scope, _: ParametersHolder ->
        DayCostDataRepositoryImpl(
            domainScoped.get(),
            domainScoped.get(),
            domainScoped.get()
        ) as DayCostDataRepository
    }
