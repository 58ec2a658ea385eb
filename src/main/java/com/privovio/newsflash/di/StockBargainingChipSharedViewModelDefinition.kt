/*
 * Creates the stock-side SharedViewModel from three positional Koin parameters and nine
 * scope-resolved dependencies, deciding once at creation whether single-stock data comes over a
 * WebSocket. The tab, stock list and start index are read by position, and elementAt throws if
 * fewer than three are passed.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.fcm.RemoteConfigKey
import com.privovio.newsflash.fcm.getString
import com.privovio.newsflash.internal.Stock
import com.privovio.newsflash.module.feature.FeatureFlag
import com.privovio.newsflash.screen.stockbargainingchip.SharedViewModel
import com.privovio.newsflash.screen.stockbargainingchip.SubPageTab
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StockBargainingChipSharedViewModelDefinition : (Scope, ParametersHolder) -> SharedViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): SharedViewModel {
        // Callers must pass parameters in this order: current tab, stocks, start position.
        val subPageTab: SubPageTab = holder.elementAt(0, SubPageTab::class)
        // Only the List class is checked; Stock element types are erased and not verified.
        val stocks: List<Stock> = holder.elementAt(1, List::class)
        val initPosition: Int = holder.elementAt(2, Int::class)

        val isStockDataWebSocketEnable =
            if (FeatureFlag.StockWebSocketSwitch.isEnabled()) {
                val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                firebaseRemoteConfig.getString(RemoteConfigKey.SingleStockDataSource) == "WebSocket"
            } else {
                false
            }

        return SharedViewModel(
            initialTab = subPageTab,
            stocks = stocks,
            initialIndex = initPosition,
            useWebSocket = isStockDataWebSocketEnable,
            mobileService = scope.get(),
            stockStatusUseCase = scope.get(),
            stockEventUseCase = scope.get(),
            user = scope.get(),
            instantTickUseCase = scope.get(webSocketTargetStockTick),
            stockPropertyUseCase = scope.get(),
            getCommodityMarketUseCase = scope.get(),
            getStockIndustryInfoUseCase = scope.get(),
            getBasicInformationUseCase = scope.get(),
        )
    }
}
