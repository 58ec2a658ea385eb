package com.privovio.newsflash.extension

import com.google.android.material.tabs.TabLayout

/**
 * Select tab by tag.
 */
fun TabLayout.selectTabByTag(tag: Any) {
    // When no tab matches, selectTab receives null.
    selectTab(findTabByTag(tag))
}

/**
 * Find tab by tag.
 */
fun TabLayout.findTabByTag(tag: Any): TabLayout.Tab? {
    // Return the first tab whose tag matches.
    for (i in 0 until tabCount) {
        getTabAt(i)?.let {
            // == calls equals, so an equal but distinct tag object also matches.
            if (it.tag == tag) {
                return it
            }
        }
    }

    return null
}
