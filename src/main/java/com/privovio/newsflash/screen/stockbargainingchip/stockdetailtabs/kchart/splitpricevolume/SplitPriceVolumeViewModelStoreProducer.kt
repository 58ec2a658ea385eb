/*
 * Looks up the ViewModelStore of whatever owner ownerProducer returns at call time, so a changed
 * owner is picked up on the next invoke.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SplitPriceVolumeViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
