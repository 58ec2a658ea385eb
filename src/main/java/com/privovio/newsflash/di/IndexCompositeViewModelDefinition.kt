/*
 * Koin factory for IndexCompositeViewModel. It ignores its parameters and resolves two use cases,
 * plus an InstantTickUseCase, from the scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.indexcomposite.GetIndexCompositeUseCase
import com.privovio.newsflash.module.usecase.rawmaterial.stock.GetRawMaterialStockListUseCase
import com.privovio.newsflash.screen.industry.index.IndexCompositeViewModel
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IndexCompositeViewModelDefinition :
    Function2<Scope, ParametersHolder, IndexCompositeViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IndexCompositeViewModel {
        val getIndexCompositeUseCase: GetIndexCompositeUseCase = scope.get()
        val getRawMaterialStockListUseCase: GetRawMaterialStockListUseCase = scope.get()
        // The lookup uses the webSocketTargetStockTick qualifier, so only the binding registered
        // under that qualifier is injected, not an unqualified InstantTickUseCase. If nothing is
        // bound under it, resolution fails.
        val webSocketInstantTickUseCase: InstantTickUseCase = scope.get(qualifier = webSocketTargetStockTick)
        return IndexCompositeViewModel(
            getIndexCompositeUseCase = getIndexCompositeUseCase,
            getRawMaterialStockListUseCase = getRawMaterialStockListUseCase,
            instantTickUseCase = webSocketInstantTickUseCase
        )
    }
}
