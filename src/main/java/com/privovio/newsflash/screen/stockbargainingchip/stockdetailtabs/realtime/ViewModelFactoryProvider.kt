package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ViewModelFactoryProvider(
    private val ownerProvider: () -> Any,
    private val qualifier: Qualifier?,
    private val parametersProvider: (() -> ParametersHolder)?,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * The factory is built for RealtimeViewModel inside the fragment's Koin scope; the store comes
     * from ownerProvider where the factory is used.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModelProvider.Factory =
        KoinViewModelFactory(
            RealtimeViewModel::class,
            fragment.getKoinScope(),
            qualifier,
            parametersProvider
        )
}
