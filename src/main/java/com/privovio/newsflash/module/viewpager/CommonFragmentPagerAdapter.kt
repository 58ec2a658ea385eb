/*
 * Serves a fixed list of ViewPagerItem pages to a classic ViewPager, using each position as a
 * direct index into the list for both fragment and title. Only the page on screen is moved to the
 * resumed state.
 */
package com.privovio.newsflash.module.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 通用 FragmentPagerAdapter，通常應用於只有幾個 Page 就封頂了
 *
 * @param fm FragmentManager
 * @param items  item data
 */
class CommonFragmentPagerAdapter(
    fm: FragmentManager,
    private val items: List<ViewPagerItem>,
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = items[position].item

    override fun getCount(): Int = items.count()

    override fun getPageTitle(position: Int): CharSequence = items[position].pageTitle
}
