package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.cost.DayCostDataUseCase
import com.privovio.newsflash.module.usecase.kchart.cost.DayCostDataUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters passed at resolution are discarded, so DayCostDataUseCaseImpl depends only on what
 * the scope holds.
 */
internal val dayCostDataUseCaseFactory =
    { domainScoped: Scope, _: ParametersHolder ->
        DayCostDataUseCaseImpl(
            domainScoped.get()
        ) as DayCostDataUseCase
    }
