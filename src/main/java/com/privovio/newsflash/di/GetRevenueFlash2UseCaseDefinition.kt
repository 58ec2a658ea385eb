package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.revenueflash2.GetRevenueFlash2UseCase
import com.privovio.newsflash.module.usecase.revenueflash2.GetRevenueFlash2UseCaseImpl
import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/**
 * 取得營收資料
 */
internal val GetRevenueFlash2UseCaseDefinition:Definition<GetRevenueFlash2UseCase> = {
    GetRevenueFlash2UseCaseImpl(
        operatingAppBasicRepository = get(),
        operatingAppBasicLastMonthRepository = get()
    )
}

/**
 * GetRevenueFlash2UseCase Definition
 *
 * Allow to get GetRevenueFlash2UseCase in available Scope
 */
class GetRevenueFlash2UseCaseScopeDefinition(
    private val qualifier: Qualifier?,
    private val definitionFunction: Function2<Scope, ParametersHolder, GetRevenueFlash2UseCase>
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        // This qualifier must match the one callers pass to get; a null qualifier only matches
        // lookups that also omit a qualifier.
        scopeDsl.scoped(
            qualifier = qualifier,
            definition = definitionFunction
        )
    }
}
