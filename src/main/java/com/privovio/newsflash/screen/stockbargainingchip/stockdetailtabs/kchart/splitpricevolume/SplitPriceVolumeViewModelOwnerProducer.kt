/*
 * Hands back the fragment given at construction. As a Fragment, it can serve as a
 * ViewModelStoreOwner producer.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

import androidx.fragment.app.Fragment

class SplitPriceVolumeViewModelOwnerProducer(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
