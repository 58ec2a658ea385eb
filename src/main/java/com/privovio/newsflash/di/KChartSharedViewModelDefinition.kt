/*
 * Builds a KChartSharedViewModel from one caller parameter and ten scope lookups. The Boolean at
 * parameter index 0 is forwarded as useWebSocket. The other dependencies come from the scope:
 * preferences, the auth type, stock, instant K and main chart type sources, minute trade, the
 * qualified instant tick use case, stock property, the group source and the emerging-stock use
 * case. Every dependency goes to the constructor by name.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.group.GroupSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.root.KChartSharedViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.AuthTypeSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.StockSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.emerging.GetStockIsEmergingUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.instantK.InstantKSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartTypeSource
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCase
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KChartSharedViewModelDefinition :
    Function2<Scope, ParametersHolder, KChartSharedViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): KChartSharedViewModel {
        // Callers must supply this Boolean first. It is the same index-0 switch that the Deal and
        // Realtime definitions read, and a missing or non-Boolean value makes resolution fail.
        val legacyChineseUISwitch = params.elementAt<Boolean>(0, Boolean::class)
        val prefs = scope.get<NewsFlashPrefs>()
        val authTypeSource = scope.get<AuthTypeSource>()
        val stockSource = scope.get<StockSource>()
        val instantKSource = scope.get<InstantKSource>()
        val mainChartTypeSource = scope.get<MainChartTypeSource>()
        val minuteTradeUseCase = scope.get<MinuteTradeUseCase>()
        // This is a qualified lookup: the tick use case bound under webSocketTargetStockTick is
        // injected, matching the Realtime and IndexComposite definitions.
        val instantTickUseCase = scope.get<InstantTickUseCase>(webSocketTargetStockTick)
        val stockPropertyUseCase = scope.get<StockPropertyUseCase>()
        val groupSource = scope.get<GroupSource>()
        val getStockIsEmergingUseCase = scope.get<GetStockIsEmergingUseCase>()
        // The emerging-stock use case goes to the constructor parameter named
        // getStockIsEmergingUseCaseImplCommoditiesUseCase, so renaming that parameter also
        // requires changing this call.
        return KChartSharedViewModel(
            useWebSocket = legacyChineseUISwitch,
            newsFlashPrefs = prefs,
            authTypeSource = authTypeSource,
            stockSource = stockSource,
            instantKSource = instantKSource,
            mainChartTypeSource = mainChartTypeSource,
            minuteTradeUseCase = minuteTradeUseCase,
            instantTickUseCase = instantTickUseCase,
            stockPropertyUseCase = stockPropertyUseCase,
            groupSource = groupSource,
            getStockIsEmergingUseCaseImplCommoditiesUseCase = getStockIsEmergingUseCase
        )
    }
}
