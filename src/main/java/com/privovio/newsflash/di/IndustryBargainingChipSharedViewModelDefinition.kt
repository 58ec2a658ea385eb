/*
 * Creates the industry-side SharedViewModel from four positional Koin parameters plus a
 * scope-resolved tick use case, deciding once at creation whether data comes over a WebSocket.
 * Callers must pass tab, industry list, start index and jump key in exactly that order.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.fcm.RemoteConfigKey
import com.privovio.newsflash.fcm.getString
import com.privovio.newsflash.internal.Industry
import com.privovio.newsflash.module.feature.FeatureFlag
import com.privovio.newsflash.screen.industrybargainingchip.SharedViewModel
import com.privovio.newsflash.screen.industrybargainingchip.SubPageTab
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IndustryBargainingChipSharedViewModelDefinition : (Scope, ParametersHolder) -> SharedViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): SharedViewModel {
        val subPageTab: SubPageTab = holder.elementAt(0, SubPageTab::class)
        // The List class check cannot see element types, so a list of anything passes here.
        val industries: List<Industry> = holder.elementAt(1, List::class)
        val initPosition: Int = holder.elementAt(2, Int::class)
        val key: String = holder.elementAt(3, String::class)
        val isStockDataWebSocketEnable =
            if (FeatureFlag.StockWebSocketSwitch.isEnabled()) {
                val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                firebaseRemoteConfig.getString(RemoteConfigKey.SingleStockDataSource) == "WebSocket"
            } else {
                false
            }

        return SharedViewModel(
            initialTab = subPageTab,
            industries = industries,
            initialIndex = initPosition,
            jumpToStock = key,
            useWebSocket = isStockDataWebSocketEnable,
            instantTickUseCase = scope.get()
        )
    }
}
