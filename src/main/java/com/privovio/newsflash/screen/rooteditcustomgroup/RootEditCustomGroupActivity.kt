/*
 * Runs a screen with two tabs for editing one custom group, with a back button that closes it. One
 * tab is created for each RootEditCustomGroupTab constant, and the constant itself is stored as
 * the tab's tag. Selecting a tab builds a single fragment transaction. The transaction hides the
 * other tab's fragment, then shows this tab's fragment, or adds it the first time. Fragments are
 * looked up by the constant's name, so each tab gets at most one fragment. The custom group id
 * from the launching intent goes only to the content fragment.
 */
package com.privovio.newsflash.screen.rooteditcustomgroup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.privovio.newsflash.databinding.ActivityRootEditCustomGroupBinding
import com.privovio.newsflash.extension.selectTabByTag
import com.privovio.newsflash.screen.BaseActivity
import com.privovio.newsflash.screen.rooteditcustomgroup.RootEditCustomGroupTab.CONTENT
import com.privovio.newsflash.screen.rooteditcustomgroup.RootEditCustomGroupTab.GROUP
import com.privovio.newsflash.screen.rooteditcustomgroup.editcustomgroup.EditCustomGroupFragment
import com.privovio.newsflash.screen.rooteditcustomgroup.rooteditcustomgroupcontent.RootEditCustomGroupContentFragment
import com.google.android.material.tabs.TabLayout

/**
 * 編輯自訂類股 root activity
 */
class RootEditCustomGroupActivity : BaseActivity(){

    companion object{
        /**
         * Extra key shared by createIntent and the read in onTabSelected; both must use the same
         * string.
         */
        private const val ARG_CUSTOM_GROUP_ID = "argCustomGroupId"
        /**
         * Callers should open this screen through here, so that the group id extra is present.
         */
        fun createIntent(context: Context, customGroupId: String) = Intent(context, RootEditCustomGroupActivity::class.java).apply {
            putExtra(ARG_CUSTOM_GROUP_ID, customGroupId)
        }
    }

    /**
     * Assigned at the start of onCreate, before any listener could read it.
     */
    private lateinit var binding: ActivityRootEditCustomGroupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityRootEditCustomGroupBinding.inflate(layoutInflater).apply {
            binding = this
            setContentView(root)
        }
        binding.apply {
            backImageView.setOnClickListener {
                finish()
            }

            // Tab order follows enum declaration order, and tabs are added unselected, so no
            // fragment exists yet.
            RootEditCustomGroupTab.values().forEach { tab ->
                editCustomGroupTabLayout.addTab(editCustomGroupTabLayout.newTab().apply {
                    text = tab.title
                    // The tag is what onTabSelected casts back to pick a branch; every tab gets
                    // one here.
                    setTag(tab)
                }, false)
            }

            editCustomGroupTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The cast holds because every tab was tagged with a constant at creation.
                    when(val editCustomGroupTab = tab.tag as RootEditCustomGroupTab){
                        CONTENT -> {
                            supportFragmentManager.beginTransaction().apply {
                                // Hiding the other fragment instead of removing it keeps its
                                // instance and state for when the user switches back.
                                supportFragmentManager.findFragmentByTag(GROUP.name)?.let {
                                    hide(it)
                                }

                                // A fragment already in the manager under this tag is reused, so
                                // selecting the tab again never stacks a duplicate.
                                supportFragmentManager.findFragmentByTag(CONTENT.name).apply {
                                    if(this == null){
                                        // This is null if the activity was started without the
                                        // extra; orEmpty then passes an empty string.
                                        val customGroupId = intent?.getStringExtra(ARG_CUSTOM_GROUP_ID)
                                        // The tag given here is the enum name, matching the
                                        // lookups above.
                                        add(binding.containerFrameLayout.id, RootEditCustomGroupContentFragment.newInstance(customGroupId.orEmpty()), editCustomGroupTab.name)
                                    }else{
                                        show(this)
                                    }
                                }
                            }.commit()
                        }
                        GROUP -> {
                            supportFragmentManager.beginTransaction().apply {
                                supportFragmentManager.findFragmentByTag(CONTENT.name)?.let {
                                    hide(it)
                                }

                                supportFragmentManager.findFragmentByTag(GROUP.name).apply {
                                    if(this == null){
                                        add(binding.containerFrameLayout.id, EditCustomGroupFragment.newInstance(), editCustomGroupTab.name)
                                    }else{
                                        show(this)
                                    }
                                }
                            }.commit()
                        }
                    }
                }

                // Nothing is needed here, because the newly selected tab's branch hides this one.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                // Reselecting the current tab changes nothing.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
            // Asks the layout to select CONTENT, and that selection creates the first fragment.
            editCustomGroupTabLayout.selectTabByTag(CONTENT)
        }
    }
}
