/*
 * Yields the ViewModelStore of whatever owner ownerProducer returns, calling the producer anew on
 * each invocation.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RevenueViewModelStoreProvider(
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
