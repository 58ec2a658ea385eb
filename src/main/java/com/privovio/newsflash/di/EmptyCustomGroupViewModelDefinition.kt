/*
 * Koin factory that builds an EmptyCustomGroupViewModel from three scope dependencies and does not
 * read the parameters holder.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.customgroup.content.empty.EmptyCustomGroupViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmptyCustomGroupViewModelDefinition :
    Function2<Scope, ParametersHolder, EmptyCustomGroupViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): EmptyCustomGroupViewModel {
        // The tick use case is looked up under the webSocketTargetStockTick qualifier. The other
        // two resolve by type alone.
        return EmptyCustomGroupViewModel(
            newHighUseCase = scope.get(),
            instantTickUseCase = scope.get(webSocketTargetStockTick),
            setCustomGroupCommodityUseCase = scope.get()
        )
    }
}
