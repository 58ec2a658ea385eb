/*
 * Opens a screen for one channel whose id comes from the intent built by createIntent, then shows
 * that channel's name and a pager of tabs. The id is passed to FollowViewModel through Koin. Its
 * state is observed only after onCreate has wired the adapter and tab layout. Each Success state
 * replaces the adapter's list, and that list supplies both the pages and the tab labels. Loading
 * and Error states leave the screen as it is.
 */
package com.privovio.newsflash.screen.follow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ActivityFollowBinding
import com.privovio.newsflash.extension.setupWithViewPager2
import com.privovio.newsflash.module.viewpager.CommonFragmentStateAdapter
import com.privovio.newsflash.module.viewpager.ViewPager2Item
import com.privovio.newsflash.screen.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FollowActivity : BaseActivity(R.layout.activity_follow) {

    private lateinit var binding: ActivityFollowBinding

    /**
     * Read lazily because the intent is only available once the activity exists; if the extra is
     * missing, the id is 0.
     */
    private val channelId: Long by lazy {
        intent.getLongExtra(ARG_CHANNEL_ID, 0)
    }

    /**
     * Koin passes channelId as the view model's parameter, so the first access here, from the
     * observe call in onCreate, is also what reads the intent.
     */
    private val viewModel: FollowViewModel by viewModel { parametersOf(channelId) }

    private val tabAdapter: CommonFragmentStateAdapter by lazy {
        CommonFragmentStateAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFollowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backImageView.setOnClickListener {
            finish()
        }

        binding.followViewPager2.adapter = tabAdapter

        // setup tab layout
        val tabLayout = binding.followTabLayout
        val viewPager2 = binding.followViewPager2
        // Each label is read from the adapter's current list at that position, so a tab's text is
        // the title of the item submitted there, e.g. "粉絲 120".
        tabLayout.setupWithViewPager2(viewPager2) { tab, position ->
            tab.text = (tabAdapter.currentList[position] as ViewPager2Item).title
        }

        viewModel.state.observe(this) { onViewStateChanged(it) }
    }

    private fun onViewStateChanged(viewState: FollowViewState) {
        when (viewState) {
            FollowViewState.Loading -> {
            }
            is FollowViewState.Success -> {
                binding.channelNameTextView.text = viewState.channelName
                // A new list replaces the pages, and the tab labels are read from this same list.
                tabAdapter.submitList(viewState.tabs)
            }
            FollowViewState.Error -> {
            }
        }
    }

    companion object {
        private const val ARG_CHANNEL_ID = "argChannelId"

        /**
         * Stores the id under the same key that channelId reads back.
         */
        fun createIntent(context: Context, channelId: Long): Intent {
            return Intent(context, FollowActivity::class.java).apply {
                putExtra(ARG_CHANNEL_ID, channelId)
            }
        }
    }
}
