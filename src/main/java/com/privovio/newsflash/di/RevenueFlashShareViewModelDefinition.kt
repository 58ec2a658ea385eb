/*
 * Koin factory that builds a RevenueFlashShareViewModel with the RevenueSignalUseCase from the
 * scope, ignoring the parameters holder.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.revenuesignal.RevenueSignalUseCase
import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashShareViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * KOIN Definition of RevenueFlashShareViewModel
 * */
internal object RevenueFlashShareViewModelDefinition :
    Function2<Scope, ParametersHolder, RevenueFlashShareViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): RevenueFlashShareViewModel {
        // The explicit type on the local is what tells scope.get() which definition to resolve.
        // Without it, the call has no type to infer.
        val getRevenueSignalUseCase: RevenueSignalUseCase = scope.get()
        return RevenueFlashShareViewModel(
            revenueSignalUseCase = getRevenueSignalUseCase
        )
    }
}
