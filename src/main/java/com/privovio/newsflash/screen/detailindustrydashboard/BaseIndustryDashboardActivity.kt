/*
 * Runs a swipeable pager of industry pages built from the industries in the launching intent. It
 * adds a back button, a title that follows the selected page, and previous and next arrows that
 * hide at either end. Subclasses supply items. onCreate passes items to the adapter, registers the
 * page callback and then jumps to the starting position from the intent without animation. binding
 * is assigned only in onCreate, so subclasses must call super.onCreate before touching it.
 */
package com.privovio.newsflash.screen.detailindustrydashboard

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.privovio.newsflash.databinding.ActivityIndustryDashboardBinding
import com.privovio.newsflash.model.Industry
import com.privovio.newsflash.module.viewpager.CommonFragmentStateAdapter
import com.privovio.newsflash.module.viewpager.ViewPager2Item

/**
 * 族群儀表板 parent page
 */
abstract class BaseIndustryDashboardActivity: AppCompatActivity() {

    companion object {
        const val ARG_INDUSTRIES = "argIndustries"
        const val ARG_POSITION = "argPosition"
    }

    /**
     * Read once, on first access; a missing extra gives an empty list rather than null.
     */
    val industries : List<Industry> by lazy {
        intent.getParcelableArrayListExtra<Industry>(ARG_INDUSTRIES)?.toList() ?: emptyList()
    }

    protected lateinit var binding : ActivityIndustryDashboardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityIndustryDashboardBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        binding.backImageView.setOnClickListener {
            finish()
        }

        val fragmentStateAdapter = CommonFragmentStateAdapter(this).apply {
            submitList(items)
        }

        binding.industryDashboardViewPager2.apply {
            adapter = fragmentStateAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The title comes from items[position], so items must return the same list
                    // that was submitted to the adapter.
                    binding.industryNameTextView.text = items[position].title
                    updateSwitchButton(position)
                }
            })
        }

        // With a single page, swiping is turned off; the arrows are still driven separately by
        // updateSwitchButton.
        if (items.size == 1) {
            binding.industryDashboardViewPager2.isUserInputEnabled = false
        }

        // A missing extra defaults to page 0; an out-of-range value is dropped by
        // setViewPagerPosition and the pager stays where it is.
        val position = intent.getIntExtra(ARG_POSITION, 0)
        setViewPagerPosition(position, smoothScroll = false)

    }

    abstract val items : List<ViewPager2Item>

    fun setViewPagerPosition(position : Int, smoothScroll : Boolean = true) {
        // Out-of-range requests return without moving, e.g. with 3 items a request for 3 or -1
        // does nothing, which lets callers pass currentItem ± 1 unchecked.
        if (position < 0 || position >= items.size) return
        binding.industryDashboardViewPager2.setCurrentItem(position, smoothScroll)
    }

    private fun updateSwitchButton(position: Int) {
        // 有左右兩個選項
        binding.previousIndustryImageView.visibility = if (position == 0) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        // lastIndex is size - 1, e.g. 2 for three items; with one item, position 0 is both first
        // and last, so both arrows are hidden.
        binding.nextIndustryImageView.visibility = if (position == items.lastIndex) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

}
