/*
 * Supplies the short-sale variant of FinancingShortSaleUseCase to Koin by wrapping a
 * FinancingShortSaleRepository from the calling scope in ShortSaleUseCase.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.subchart.financingshortsale.FinancingShortSaleRepository
import com.privovio.newsflash.module.usecase.kchart.subchart.financingshortsale.FinancingShortSaleUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.financingshortsale.ShortSaleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * FinancingShortSaleUseCaseDefinition returns the same interface type, so this variant must be
 * registered separately for consumers to request it.
 */
internal object ShortSaleUseCaseDefinition : (Scope, ParametersHolder) -> FinancingShortSaleUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FinancingShortSaleUseCase {
        return ShortSaleUseCase(
            financingShortSaleRepository = scope.get<FinancingShortSaleRepository>()
        )
    }
}
