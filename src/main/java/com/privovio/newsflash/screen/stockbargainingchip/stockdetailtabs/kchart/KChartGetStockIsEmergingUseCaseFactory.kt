/*
 * Gives GetStockIsEmergingUseCase by looking it up in kChartScope with the stored qualifier; the
 * (Scope, ParametersHolder) shape matches a Koin definition, so it can serve as one elsewhere.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.emerging.GetStockIsEmergingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class KChartGetStockIsEmergingUseCaseFactory(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> GetStockIsEmergingUseCase {

    override fun invoke(scope: Scope, params: ParametersHolder): GetStockIsEmergingUseCase {
        // The scope and params arguments play no part, and Koin throws if kChartScope has no
        // matching binding.
        return kChartScope.get(qualifier = qualifier)
    }
}
