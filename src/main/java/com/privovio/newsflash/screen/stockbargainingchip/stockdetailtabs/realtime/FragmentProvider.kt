/*
 * Wraps a fragment in a function that returns the same instance on every call.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
