/*
 * Turns each Industry from the intent into a pager page whose fragment is a
 * DetailIndustryDashboardFragment for that industry. It wires the arrows to move one page back or
 * forward. The createIntent helpers put the list and the start index under the keys the base
 * activity reads.
 */
package com.privovio.newsflash.screen.detailindustrydashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.privovio.newsflash.model.Industry
import com.privovio.newsflash.module.viewpager.ViewPager2Item

class DetailIndustryDashboardActivity : BaseIndustryDashboardActivity() {

    /**
     * Built lazily from industries; the id is commKey's hashCode widened to Long, so two
     * industries with equal commKey share an id.
     */
    override val items : List<ViewPager2Item> by lazy {
        industries.map { industry ->
            object : ViewPager2Item {
                override val id: Long
                    get() = industry.commKey.hashCode().toLong()
                override val title: String
                    get() = industry.displayName

                override fun createFragment(): DetailIndustryDashboardFragment {
                    return DetailIndustryDashboardFragment.newInstance(industry)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must run first, because it assigns binding.
        super.onCreate(savedInstanceState)
        binding.previousIndustryImageView.setOnClickListener {
            // On page 0 this asks for -1, and on the last page for size, both of which
            // setViewPagerPosition ignores.
            setViewPagerPosition(binding.industryDashboardViewPager2.currentItem - 1)
        }
        binding.nextIndustryImageView.setOnClickListener {
            setViewPagerPosition(binding.industryDashboardViewPager2.currentItem + 1)
        }
    }

    companion object {
        fun createIntent(context: Context, industry: Industry) : Intent{
            // Single-industry shortcut: a one-item list at position 0, which also makes the base
            // activity disable swiping.
            return createIntent(context, listOf(industry), 0)
        }

        fun createIntent(context: Context, industries: List<Industry>, initialPosition: Int) : Intent {
            return Intent(context, DetailIndustryDashboardActivity::class.java).apply {
                // The list is copied into an ArrayList because putParcelableArrayListExtra takes
                // that type.
                putParcelableArrayListExtra(ARG_INDUSTRIES, ArrayList<Industry>().apply {
                    addAll(industries)
                })
                putExtra(ARG_POSITION, initialPosition)
            }
        }
    }

}
