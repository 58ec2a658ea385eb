/*
 * Opens a pager of industry dashboards. createIntent packs the industries as a parcelable list
 * under "argIndustries" and the starting page under "argPosition". The item list is built once,
 * from the industries exposed by the base class. Each item creates a DashboardFragment with its
 * industry already set. The previous and next buttons move the pager one page from the current
 * item.
 */
package com.privovio.newsflash.screen.industry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.privovio.newsflash.model.Industry
import com.privovio.newsflash.module.viewpager.ViewPager2Item
import com.privovio.newsflash.screen.detailindustrydashboard.BaseIndustryDashboardActivity

class IndustryDashboardActivity : BaseIndustryDashboardActivity() {

    companion object {

        /**
         * Single-industry form: a one-element list that starts at position 0.
         */
        fun createIntent(
            context: Context,
            industry: Industry
        ): Intent = createIntent(context, listOf(industry), 0)

        fun createIntent(
            context: Context,
            industries: List<Industry>,
            initialPosition: Int
        ): Intent {

            val intent = Intent(context, IndustryDashboardActivity::class.java)

            industries.let {
                // Copies into an ArrayList, which putParcelableArrayListExtra requires.
                val list = arrayListOf<Industry>()
                list.addAll(it)
                intent.putParcelableArrayListExtra(
                    "argIndustries", list
                )
            }

            //初始化要選擇第幾個
            intent.putExtra(
                "argPosition", initialPosition
            )

            return intent
        }
    }


    private val itemList: List<ViewPager2Item> by lazy {
        val result = mutableListOf<ViewPager2Item>()
        // map is used only to append to result, and its return value is discarded.
        industries.map { industry ->
            result.add(object
                : ViewPager2Item {
                override val id: Long
                    get() = industry.commKey.hashCode().toLong()
                override val title: String
                    get() = industry.displayName

                override fun createFragment(): DashboardFragment {
                    return DashboardFragment.newInstance().apply {
                        // Stores the industry in the new fragment's arguments, and the fragment
                        // reads it back when its view is created.
                        setIndustry(industry)
                    }
                }
            })
        }
        result
    }

    override val items: List<ViewPager2Item>
        get() = itemList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.previousIndustryImageView.setOnClickListener {
            setViewPagerPosition(
                position = binding.industryDashboardViewPager2.currentItem - 1
            )
        }

        binding.nextIndustryImageView.setOnClickListener {
            setViewPagerPosition(
                position = binding.industryDashboardViewPager2.currentItem + 1
            )
        }
    }
}
