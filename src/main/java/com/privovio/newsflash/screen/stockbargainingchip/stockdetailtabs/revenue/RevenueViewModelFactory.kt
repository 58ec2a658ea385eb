/*
 * Builds, when invoked, a Koin-backed factory that creates RevenueViewModel from the fragment's
 * Koin scope plus the given qualifier and parameters.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RevenueViewModelFactory(
    val ownerProducer: () -> ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?,
    val fragment: Fragment
) : () -> ViewModelProvider.Factory
{
    // KoinViewModelFactory is marked as internal Koin API, so this opt-in is needed for the call
    // to compile.
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModelProvider.Factory {
        return KoinViewModelFactory(
            RevenueViewModel::class,
            fragment.getKoinScope(),
            qualifier,
            parameters
        )
    }
}
