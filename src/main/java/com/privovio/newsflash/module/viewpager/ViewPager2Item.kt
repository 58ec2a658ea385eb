package com.privovio.newsflash.module.viewpager

import androidx.fragment.app.Fragment

interface ViewPager2Item : ViewPagerItem {
    val id: Long

    val title: String

    fun createFragment(): Fragment

    /**
     * Builds a new fragment on every read and never caches it.
     */
    override val item: Fragment
        get() = createFragment()

    override val pageTitle: String
        get() = title
}
