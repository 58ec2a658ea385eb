package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.root.KChartSharedViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Builds the factory for the shared KChartSharedViewModel, tied to whichever store owner the
 * producer returns.
 */
class SplitPriceVolumeFragmentSpecialInlinedViewModelDefault1(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val viewModel: Fragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // owner() runs on every invoke, so it must be ready by then; resolution uses the
        // fragment's Koin scope, not the owner's.
        return getViewModelFactory(
            owner(),
            KChartSharedViewModel::class,
            qualifier,
            parameters,
            null,
            viewModel.getKoinScope()
        )
    }
}
