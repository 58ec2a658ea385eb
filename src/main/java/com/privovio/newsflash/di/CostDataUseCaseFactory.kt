package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.cost.CostDataUseCase
import com.privovio.newsflash.module.usecase.kchart.cost.CostDataUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The cast makes the lambda's return type CostDataUseCase rather than the implementation class.
 */
internal val costDataUseCaseFactory =
    { domainScoped: Scope, _: ParametersHolder ->
        CostDataUseCaseImpl(
            domainScoped.get()
        ) as CostDataUseCase
    }
