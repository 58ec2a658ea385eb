/*
 * Returns the same fragment it was built with on every invocation.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue

import androidx.fragment.app.Fragment

class RevenueViewModelOwner(private val fragment: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment = fragment
}
