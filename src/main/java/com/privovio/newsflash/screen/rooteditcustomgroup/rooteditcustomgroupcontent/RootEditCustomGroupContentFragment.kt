/*
 * Shows one ViewPager2 page per custom group, with matching tabs, and keeps the chosen group
 * selected as the list of groups changes. Each new distinct list from the view model is handed to
 * the pager adapter. Once the adapter has applied the list, the page whose customGroupId matches
 * the chosen id becomes current. On the first non-empty list the chosen id comes from the fragment
 * arguments; after that it is the id on the page being shown. The add button opens search to add
 * stocks to a custom group.
 */
package com.privovio.newsflash.screen.rooteditcustomgroup.rooteditcustomgroupcontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentRootEditCustomGroupContentBinding
import com.privovio.newsflash.extension.setupWithViewPager2
import com.privovio.newsflash.module.viewpager.CommonFragmentStateAdapter
import com.privovio.newsflash.screen.dialog.addstock.AddStockEvent
import com.privovio.newsflash.screen.search.SearchActivity
import com.privovio.newsflash.screen.search.SearchEventType
import org.koin.androidx.viewmodel.ext.android.viewModel

class RootEditCustomGroupContentFragment : Fragment(R.layout.fragment_root_edit_custom_group_content) {

    private var _binding: FragmentRootEditCustomGroupContentBinding? = null
    /**
     * This getter throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Stays true through empty lists, so the argument id is used for the first list that has
     * groups.
     */
    private var isTabIndexNotInitialized = true

    private val viewModel: RootEditCustomGroupContentViewModel by viewModel()

    private val pagerAdapter by lazy {
        CommonFragmentStateAdapter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRootEditCustomGroupContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            viewPager2.adapter = pagerAdapter
            tabLayout.setupWithViewPager2(viewPager2) { tab, position ->
                tab.text = pagerAdapter.currentList.getOrNull(position)?.title
            }
            addButton.setOnClickListener {
                startActivity(
                    SearchActivity.createIntent(
                        context = requireContext(),
                        searchEventType = SearchEventType.AddToCustomGroup(AddStockEvent.EDIT_CUSTOM_GROUP)
                    )
                )
            }
        }

        viewModel.state.distinctUntilChanged()
            .observe(viewLifecycleOwner) { state ->
                val selectedCustomGroupId: String? = when {
                    // With no groups, no index is looked up from the arguments or the pager.
                    state.isEmpty() -> ""
                    isTabIndexNotInitialized -> {
                        isTabIndexNotInitialized = false
                        arguments?.getString(ARG_CUSTOM_GROUP_ID)
                    }
                    else -> {
                        val currentTabData = pagerAdapter.currentList.getOrNull(binding.viewPager2.currentItem) as? RootEditCustomGroupContentTab
                        currentTabData?.customGroupId
                    }
                }

                pagerAdapter.submitList(state) {
                    val customGroupIdIndex = state.indexOfFirst { it.customGroupId == selectedCustomGroupId }
                    // The safe call covers the case where the callback runs after onDestroyView
                    // has cleared the binding.
                    _binding?.viewPager2?.setCurrentItem(customGroupIdIndex, false)
                }
            }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_CUSTOM_GROUP_ID = "argCustomGroupId"
        /**
         * Stores the group id in the arguments, where the first non-empty list reads it to pick
         * the starting page.
         */
        fun newInstance(customGroupId: String) = RootEditCustomGroupContentFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_CUSTOM_GROUP_ID, customGroupId)
            }
        }
    }

}
