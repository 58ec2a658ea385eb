/*
 * Shows one month of industry revenue as a horizontal chart list and a sortable industry list,
 * both fed by one observed view-model state. Each emitted state goes through onViewStateChange,
 * which compares each field with the last rendered state, updates only the views whose field
 * changed, and then stores that state as the new baseline. Clicks on the month buttons and sort
 * headers call back into the view model, and clicks on either list open the industry detail
 * screen. A second observer on the same state shows or hides the loading overlay.
 */
package com.privovio.newsflash.screen.main.industryflash2

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.map
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentIndustryFlash2RootBinding
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.charts.getColor
import com.privovio.newsflash.screen.dialog.HighestRevenueInMonthInformationDialog
import com.privovio.newsflash.screen.dialog.QuoteAfterAnnouncementDialog
import com.privovio.newsflash.screen.industrybargainingchip.IndustryBargainingChipActivity
import com.privovio.newsflash.screen.industrybargainingchip.SubPageTab
import com.privovio.publicfeature.dialog.PublicStyleDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class IndustryFlashFragment : Fragment(R.layout.fragment_industry_flash2_root) {

    /**
     * Non-null only between onViewCreated and onDestroyView. The binding getter below throws if it
     * is used outside that window, for example from a late callback.
     */
    private var _binding: FragmentIndustryFlash2RootBinding? = null
    private val binding get() = _binding!!

    private lateinit var chartAdapter: IndustryPerformanceAdapter
    private lateinit var listAdapter: IndustryFlashAdapter

    /**
     * Last state drawn to the views. While it is null nothing has been drawn yet, so every
     * non-null field counts as changed.
     */
    private var previousViewState: IndustryFlashState? = null
    /**
     * Starts true so the first list load lands at the top. It is set again when the sort strategy
     * changes and cleared once a list commit has scrolled.
     */
    private var isNeedScrollToTop = true

    private val viewModel: IndustryFlashViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentIndustryFlash2RootBinding.bind(view)

        initView()
        initSortButton()
        initViewStateObserver()

        // The mapped value is not deduplicated, so this fires on every state emission. Setting the
        // same visibility again changes nothing on screen.
        viewModel.state
            .map { it.workingState }
            .observe(viewLifecycleOwner) {
                binding.loadingInclude.root.isVisible = it is WorkingState.Loading
            }
    }

    override fun onDestroyView() {
        _binding = null
        // Cleared with the binding so a recreated view, with new adapters and views, redraws every
        // field from the next state instead of skipping fields that match the old one.
        previousViewState = null
        super.onDestroyView()
    }

    private fun initView() {
        // The two month buttons switch between LastMonth and ThisMonth. onViewStateChange shows
        // only the button that leads away from the month on screen.
        binding.lastMonthConstraintLayout.setOnClickListener {
            viewModel.getData(IndustryFlashState.DataRequestMonth.LastMonth)
        }

        binding.nextMonthConstraintLayout.setOnClickListener {
            viewModel.getData(IndustryFlashState.DataRequestMonth.ThisMonth)
        }

        binding.industryConstraintLayout.setOnClickListener {
            PublicStyleDialog.Builder(requireContext())
                .setTitle("產業說明")
                .setMessage(
                    // Spans are set on the builder, so their ranges are offsets in the whole message
                    SpannableStringBuilder()
                        .append(SpannableString("紅色"))
                        .apply {
                            setSpan(
                                ForegroundColorSpan(getColor(R.color.color_fb4e43)),
                                0,
                                "紅色".length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        .append("：產業個股營收成長家數\n")
                        .append(SpannableString("綠色"))
                        .apply {
                            // The green span starts at 14 because the text before it is 紅色 (2
                            // chars) plus the 12-char line including its newline. The span
                            // therefore covers offsets 14 to 16, and editing either earlier string
                            // shifts this offset.
                            setSpan(
                                ForegroundColorSpan(getColor(R.color.color_7fc23b)),
                                14,
                                "綠色".length + 14,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        .append("：產業個股營收衰退家數")
                )
                .setPositiveButton(
                    SpannableString(getString(R.string.i_know)).apply {
                        setSpan(
                            ForegroundColorSpan(getColor(R.color.black)),
                            0,
                            getString(R.string.i_know).length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                )
                .create()
                .show()
        }

        binding.revenueNewHighConstraintLayout.setOnClickListener {
            HighestRevenueInMonthInformationDialog.show(requireContext())
        }

        binding.revenueQuoteAfterConstraintLayout.setOnClickListener {
            QuoteAfterAnnouncementDialog.show(requireContext())
        }

        // Sends the clicked chart position together with the ids and names of the whole current
        // chart list, so the detail screen opens at that industry among the others. chartAdapter
        // is read inside its own click lambda, which works because clicks can only arrive after
        // the lateinit assignment.
        chartAdapter = IndustryPerformanceAdapter { clickIndex, _ ->
            startActivity(
                IndustryBargainingChipActivity.createIntent(
                    context = requireContext(),
                    industryIds = chartAdapter.currentList.map { it.industry.commKey },
                    industryNames = chartAdapter.currentList.map { it.industry.name },
                    industryIndex = clickIndex,
                    from = "",
                    subPage = SubPageTab.ConstituentStock
                )
            )
        }

        binding.industryGrowthRecyclerView.adapter = chartAdapter

        binding.industryRecyclerView.apply {
            // Same navigation as the chart, but ids and names come from the IndustryFlash items.
            // Position indexes listAdapter.currentList, so the index and both lists stay aligned.
            listAdapter = IndustryFlashAdapter(object : IndustryFlashAdapter.OnEventListener {
                override fun onItemClick(position: Int, item: IndustryFlash) {
                    startActivity(
                        IndustryBargainingChipActivity.createIntent(
                            context = requireContext(),
                            industryIds = listAdapter.currentList.map { it.id },
                            industryNames = listAdapter.currentList.map { it.name },
                            industryIndex = position,
                            from = "",
                            subPage = SubPageTab.ConstituentStock
                        )
                    )
                }
            })
            adapter = listAdapter

            addLinearDividerItemDecoration(
                res = R.drawable.divider_revenue_flash_list
            )
        }
    }

    private fun initSortButton() {
        // Each sort header finds its own strategy in sortBtnState and requests that strategy's
        // nextState. first throws NoSuchElementException when no entry of that type exists, so
        // these handlers need sortBtnState to include one.
        binding.monthlyRevenueYoyConstraintLayout.setOnClickListener {
            viewModel.sortBy(
                strategy = viewModel.currentState
                    .sortBtnState
                    .first { it is IndustryFlashSortStrategy.MonthlyRevenueYoY }
                    .nextState
            )
        }

        binding.revenueNewHighSortView.setOnClickListener {
            viewModel.sortBy(
                strategy = viewModel.currentState
                    .sortBtnState
                    .first { it is IndustryFlashSortStrategy.HighestRevenueInMonth }
                    .nextState
            )
        }

        binding.revenueQuoteAfterSortView.setOnClickListener {
            viewModel.sortBy(
                strategy = viewModel.currentState
                    .sortBtnState
                    .first { it is IndustryFlashSortStrategy.QuoteChangeAfterAnnouncement }
                    .nextState
            )
        }
    }

    private fun initViewStateObserver() {
        viewModel.state.observe(viewLifecycleOwner) { viewState ->
            onViewStateChange(viewState)
        }
    }

    private fun onViewStateChange(viewState: IndustryFlashState) {
        // Whole-state equality skips a repeated emission, such as the replay when the observer is
        // attached, before any per-field check runs.
        if (viewState == previousViewState) {
            return
        }

        viewState.industryPerformanceData.takeIf { it != previousViewState?.industryPerformanceData }
            ?.also { chartAdapter.submitList(it) }

        // Checked before the list submit so that a state changing both the sort order and the
        // items scrolls to the top once the new list is committed.
        viewState.sortStrategy.takeIf { it != previousViewState?.sortStrategy }
            ?.also { isNeedScrollToTop = true }

        viewState.industryFlashData.takeIf { it != previousViewState?.industryFlashData }
            ?.also { items ->
                listAdapter.submitList(items) {
                    if (isNeedScrollToTop) {
                        binding.industryRecyclerView.scrollToPosition(0)
                        isNeedScrollToTop = false
                    }
                }
            }

        viewState.date.takeIf { it != previousViewState?.date }
            ?.also {
                // Takes the two characters after the first four as the month. For example,
                // ABCDEFGH gives EF, and a value of four or fewer characters gives "-".
                val yearMonth = it.drop(4).take(2).ifEmpty { "-" }
                binding.monthTitleTextView.text = "${yearMonth}月營收"
            }

        viewState.dataRequestMonth.takeIf { it != previousViewState?.dataRequestMonth }
            ?.also {
                // Only one month button is visible at a time: while viewing ThisMonth the user can
                // go back, and while viewing LastMonth the user can go forward.
                binding.lastMonthConstraintLayout.isVisible =
                    it == IndustryFlashState.DataRequestMonth.ThisMonth
                binding.nextMonthConstraintLayout.isVisible =
                    it == IndustryFlashState.DataRequestMonth.LastMonth
            }

        viewState.sortBtnState.takeIf { it != previousViewState?.sortBtnState }
            ?.forEach {
                when (it) {
                    is IndustryFlashSortStrategy.MonthlyRevenueYoY -> {
                        // This header has no start icon, so only the end slot, which shows the
                        // sort direction, is set.
                        binding.monthlyRevenueYoyTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(resources, it.upDown.drawableRes, null),
                            null
                        )
                    }
                    is IndustryFlashSortStrategy.HighestRevenueInMonth -> {
                        // This call replaces all four compound drawables, so the information icon
                        // at the start must be passed again or it would disappear. The end slot
                        // shows the sort direction.
                        binding.revenueNewHighTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.ic_information2,
                                null
                            ),
                            null,
                            ResourcesCompat.getDrawable(resources, it.upDown.drawableRes, null),
                            null
                        )
                    }
                    is IndustryFlashSortStrategy.QuoteChangeAfterAnnouncement -> {
                        binding.revenueQuoteAfterTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.ic_information2,
                                null
                            ),
                            null,
                            ResourcesCompat.getDrawable(resources, it.upDown.drawableRes, null),
                            null
                        )
                    }
                    is IndustryFlashSortStrategy.None -> Unit
                }
            }

        // Stored last so every comparison above is made against the previously drawn state.
        previousViewState = viewState
    }

    companion object {
        private const val ARG_INDUSTRY_FLASH_TAG = "industryFlashTag"

        /**
         * Puts subPageTag into the arguments bundle, which the framework keeps when it recreates
         * the fragment.
         */
        fun newInstance(subPageTag: String): IndustryFlashFragment {
            return IndustryFlashFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(ARG_INDUSTRY_FLASH_TAG, subPageTag)
                    }
                }
        }
    }
}
