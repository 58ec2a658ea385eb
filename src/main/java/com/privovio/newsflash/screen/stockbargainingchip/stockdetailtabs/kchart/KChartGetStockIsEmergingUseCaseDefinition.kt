/*
 * Applied to a Koin scope block, registers GetStockIsEmergingUseCase as a scoped binding under the
 * given qualifier, built by the supplied definition lambda.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.emerging.GetStockIsEmergingUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class KChartGetStockIsEmergingUseCaseDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<GetStockIsEmergingUseCase>
) : Function1<ScopeDSL, Unit> {

    override fun invoke(scopeDsl: ScopeDSL) {
        // Scoped means the lambda runs once per scope instance, on first request, and later
        // lookups in that scope get the same object.
        scopeDsl.scoped<GetStockIsEmergingUseCase>(
            qualifier,
            definition
        )
    }
}
