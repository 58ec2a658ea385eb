/*
 * Produces the ViewModelProvider.Factory used to obtain the KChartSharedViewModel, so Koin builds
 * that view model with the given qualifier and parameter supplier.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.root.KChartSharedViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SplitPriceVolumeSharedViewModelFactoryProducer(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    /**
     * A new KoinViewModelFactory is built on every invoke. This factory does not decide which
     * store keeps the resulting view model; the code that pairs it with a ViewModelStore decides
     * that.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModelProvider.Factory {
        // Resolution uses the fragment's Koin scope, not the owner's.
        return KoinViewModelFactory(
            KChartSharedViewModel::class,
            fragment.getKoinScope(),
            qualifier,
            parameters
        )
    }
}
