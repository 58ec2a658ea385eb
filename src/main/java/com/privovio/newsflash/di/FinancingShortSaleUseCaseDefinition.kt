/*
 * Supplies the financing variant of FinancingShortSaleUseCase to Koin by wrapping a
 * FinancingShortSaleRepository from the calling scope in FinancingUseCase.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.subchart.financingshortsale.FinancingShortSaleRepository
import com.privovio.newsflash.module.usecase.kchart.subchart.financingshortsale.FinancingShortSaleUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.financingshortsale.FinancingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ShortSaleUseCaseDefinition returns the same interface and repository type, so the two
 * definitions differ only in the concrete class they construct and need distinct registrations.
 */
internal object FinancingShortSaleUseCaseDefinition : (Scope, ParametersHolder) -> FinancingShortSaleUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FinancingShortSaleUseCase {
        return FinancingUseCase(
            financingShortSaleRepository = scope.get<FinancingShortSaleRepository>()
        )
    }
}
