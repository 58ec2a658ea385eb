/*
 * Koin factory for RealtimeViewModel. It reads a Boolean from parameter index 0 and resolves six
 * use cases from the scope, one of them the qualified InstantTickUseCase. It passes all seven
 * values to the constructor.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.RealtimeViewModel
import com.privovio.publicfeature.commodity.usecase.StockCommodityUseCase
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCase
import com.privovio.publicfeature.pricestatistic.usecase.PriceStatisticUseCase
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RealtimeViewModelDefinition : Function2<Scope, ParametersHolder, RealtimeViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): RealtimeViewModel {
        // A missing first parameter, or one that is not a Boolean, makes resolution fail.
        val legacyChineseUISwitch = params.elementAt<Boolean>(0, Boolean::class)
        // The webSocketTargetStockTick qualifier selects the same tick binding that the K-chart
        // and index composite definitions use.
        val instantTickUseCase = scope.get<InstantTickUseCase>(webSocketTargetStockTick)
        val unexecutedOrderUseCase = scope.get<UnexecutedOrderUseCase>()
        val stockCommodityUseCase = scope.get<StockCommodityUseCase>()
        val priceStatisticUseCase = scope.get<PriceStatisticUseCase>()
        val minuteTradeUseCase = scope.get<MinuteTradeUseCase>()
        val stockPropertyUseCase = scope.get<StockPropertyUseCase>()
        // Unlike most definitions here, the arguments are positional. This order must follow
        // RealtimeViewModel's constructor, with the Boolean switch first and the tick use case
        // second.
        return RealtimeViewModel(
            legacyChineseUISwitch,
            instantTickUseCase,
            unexecutedOrderUseCase,
            stockCommodityUseCase,
            priceStatisticUseCase,
            minuteTradeUseCase,
            stockPropertyUseCase
        )
    }
}
