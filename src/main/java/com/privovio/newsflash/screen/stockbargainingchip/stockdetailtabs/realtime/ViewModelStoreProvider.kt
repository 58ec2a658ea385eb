/*
 * Returns the ViewModelStore of whichever owner ownerProvider supplies when this is invoked.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val ownerProvider: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    /**
     * The owner is looked up again on each call rather than captured once.
     */
    override fun invoke(): ViewModelStore = ownerProvider().viewModelStore
}
