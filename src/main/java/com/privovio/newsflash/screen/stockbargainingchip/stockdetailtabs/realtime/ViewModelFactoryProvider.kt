package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ViewModelFactoryProvider(
    private val ownerProvider: () -> Any,
    private val qualifier: Qualifier?,
    private val parametersProvider: (() -> ParametersHolder)?,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * ownerProvider must return a ViewModelStoreOwner, or the cast throws ClassCastException. The
     * factory is built for RealtimeViewModel inside the fragment's Koin scope.
     */
    override fun invoke(): ViewModelProvider.Factory =
        getViewModelFactory(
            ownerProvider() as ViewModelStoreOwner,
            RealtimeViewModel::class,
            qualifier,
            parametersProvider,
            null,
            fragment.getKoinScope()
        )
}
