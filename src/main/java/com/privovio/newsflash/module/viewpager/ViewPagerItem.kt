/*
 * Page contract for CommonFragmentPagerAdapter: a fragment and its tab title.
 */
package com.privovio.newsflash.module.viewpager

import androidx.fragment.app.Fragment

interface ViewPagerItem {
    val item: Fragment

    val pageTitle: CharSequence
}
