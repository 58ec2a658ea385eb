/*
 * Tab and page entry for one custom group: it gives the tab label and builds the page fragment
 * from the group's id and name.
 */
package com.privovio.newsflash.screen.rooteditcustomgroup.rooteditcustomgroupcontent

import androidx.fragment.app.Fragment
import com.privovio.newsflash.module.viewpager.ViewPager2Item
import com.privovio.newsflash.screen.rooteditcustomgroup.rooteditcustomgroupcontent.editcustomgroupcontent.EditCustomGroupContentFragment

/**
 * 分頁Tab的資料
 *
 * @param customGroupId 共同編輯群組id
 * @param customGroupName 共同編輯群組名稱
 */
data class RootEditCustomGroupContentTab(val customGroupId: String, val customGroupName: String) : ViewPager2Item {
    /**
     * Comes from the data class hashCode, so it changes whenever the id or the name changes.
     */
    override val id: Long get() = hashCode().toLong()

    override fun createFragment(): Fragment = EditCustomGroupContentFragment.newInstance(customGroupId, customGroupName)

    override val title: String get() = customGroupName
}
