/*
 * Turns one custom group into a ViewPager2 page whose fragment gets the group's id, name and tab
 * position, and whose tab title is the group name.
 */
package com.privovio.newsflash.screen.customgroup

import com.privovio.newsflash.module.viewpager.ViewPager2Item
import com.privovio.newsflash.screen.customgroup.content.CustomGroupFragment

data class CustomGroupTab(
    val customGroupId: String,
    val customGroupName: String,
    val tabPosition: Int
) : ViewPager2Item {
    override fun createFragment(): CustomGroupFragment = CustomGroupFragment.newInstance(
        customGroupId = customGroupId,
        customGroupName = customGroupName,
        tabPosition = tabPosition
    )

    override val title: String
        get() = customGroupName

    /**
     * Equal group ids always yield the same id, but two distinct ids can share a hash code.
     */
    override val id: Long
        get() = customGroupId.hashCode().toLong()
}
