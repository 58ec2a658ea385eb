/*
 * Koin factory that builds a DealViewModel. It reads a Boolean from the first caller parameter and
 * forwards it as useWebSocket, then resolves MobileService, User and TradeHistoryUseCase from the
 * scope and passes them by name.
 */
package com.privovio.newsflash.di

import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.deal.DealViewModel
import com.privovio.publicfeature.tradehistory.usecase.TradeHistoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DealViewModelDefinition :
    Function2<Scope, ParametersHolder, DealViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): DealViewModel {
        // Reading index 0 as Boolean::class means resolution fails if the caller passes no
        // parameters or a first parameter of another type.
        val legacyChineseUISwitch = params.elementAt<Boolean>(0, Boolean::class)
        val webService: MobileService = scope.get()
        val user = scope.get<User>()
        val tradeHistoryUseCase = scope.get<TradeHistoryUseCase>()
        return DealViewModel(
            useWebSocket = legacyChineseUISwitch,
            mobileService = webService,
            user = user,
            tradeHistoryUseCase = tradeHistoryUseCase
        )
    }
}
