/*
 * Each call builds a Koin-backed ViewModelProvider.Factory that creates SplitPriceVolumeViewModel.
 * The qualifier and the parameter producer are passed through unchanged.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Same shape as the shared-model factory, but for this screen's SplitPriceVolumeViewModel.
 */
class SplitPriceVolumeViewModelFactoryProducer(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    /**
     * A new factory object is made on each invoke. The parameters lambda is handed over without
     * being called here, so it is evaluated only when the factory creates the model.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModelProvider.Factory {
        // Lookup uses the fragment's Koin scope.
        return KoinViewModelFactory(
            SplitPriceVolumeViewModel::class,
            fragment.getKoinScope(),
            qualifier,
            parameters
        )
    }
}
