package com.privovio.newsflash.module.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.privovio.newsflash.extension.setupWithViewPager2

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

/**
 * Bind [ViewPager2] to the given [CommonFragmentStateAdapter]
 *
 * @receiver [List]
 * @param viewPager2
 * @param adapter
 */
private fun List<ViewPager2Item>.bindViewPager2(
    viewPager2: ViewPager2,
    adapter: CommonFragmentStateAdapter,
) {
    // The diff is asynchronous, so pages appear only after the submitted list commits, not right
    // after this call.
    adapter.submitList(this)
    viewPager2.adapter = adapter
}

/**
 * Bind [ViewPager2] to [CommonFragmentStateAdapter]
 *
 * @param fragment
 * @param viewPager2
 */
fun List<ViewPager2Item>.bindViewPager2(fragment: Fragment, viewPager2: ViewPager2) {
    // Each call builds a new adapter whose fragments live in this fragment's child FragmentManager
    // and follow its lifecycle.
    bindViewPager2(viewPager2, CommonFragmentStateAdapter(fragment))
}

/**
 * Bind [ViewPager2] to [CommonFragmentStateAdapter] on [FragmentActivity]
 *
 * @receiver [List]
 * @param fragmentActivity
 * @param viewPager2
 */
fun List<ViewPager2Item>.bindViewPager2(fragmentActivity: FragmentActivity, viewPager2: ViewPager2) {
    // Fragments live in the activity's FragmentManager and follow the activity's lifecycle.
    bindViewPager2(viewPager2, CommonFragmentStateAdapter(fragmentActivity))
}

private fun setupWithViewPager2Item(
    tabLayout: TabLayout,
    viewPager2: ViewPager2,
    viewPager2Items: List<ViewPager2Item>,
) {
    // Titles are read from this fixed list by position, so later submitList calls must keep
    // positions aligned with it.
    tabLayout.setupWithViewPager2(viewPager2) { tab, position -> tab.text = viewPager2Items[position].title }
}

/**
 * Attach [ViewPager2] to [TabLayout] on [Fragment]
 *
 * @receiver [List]
 * @param fragment
 * @param viewPager2
 * @param tabLayout
 */
fun List<ViewPager2Item>.bindViewPager2AndTabLayout(
    fragment: Fragment,
    viewPager2: ViewPager2,
    tabLayout: TabLayout,
) {
    bindViewPager2(fragment, viewPager2)
    setupWithViewPager2Item(tabLayout, viewPager2, this)
}

/**
 * Attach [ViewPager2] to [TabLayout] on [FragmentActivity]
 *
 * @receiver [List]
 * @param fragmentActivity
 * @param viewPager2
 * @param tabLayout
 */
fun List<ViewPager2Item>.bindViewPager2AndTabLayout(
    fragmentActivity: FragmentActivity,
    viewPager2: ViewPager2,
    tabLayout: TabLayout,
) {
    bindViewPager2(fragmentActivity, viewPager2)
    setupWithViewPager2Item(tabLayout, viewPager2, this)
}
