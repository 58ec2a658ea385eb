/*
 * Hosts a tabbed pager of custom groups with a month switcher. It reads tab roots and the
 * requested month from CustomGroupRootViewModel's state LiveData. Tab titles come from the
 * adapter's list, and the month title and arrow visibility follow the chosen month. When the trial
 * argument is set, it uses up an app trial as the view is created. The edit action opens the
 * editor for the group on the current page.
 */
package com.privovio.newsflash.screen.customgroup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.privovio.backend2.base.model.exception.UnauthorizedException
import com.privovio.newsflash.databinding.FragmentCustomGroupRootBinding
import com.privovio.newsflash.extension.getMonth
import com.privovio.newsflash.extension.setupWithViewPager2
import com.privovio.newsflash.extension.showNoAuthAlert
import com.privovio.newsflash.module.viewpager.CommonFragmentStateAdapter
import com.privovio.newsflash.screen.rooteditcustomgroup.RootEditCustomGroupActivity
import com.privovio.newsflash.screen.trial.TrialType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel

class CustomGroupRootFragment : Fragment() {

    private var _binding: FragmentCustomGroupRootBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * since _binding is null there.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModel<CustomGroupRootViewModel>()

    /**
     * Created on first use and kept for the fragment's lifetime, so it survives view recreation.
     */
    private val pagerAdapter by lazy { CommonFragmentStateAdapter(this) }

    /** 是否需要在這裡呼叫 use trial */
    private val isNeedTrial: Boolean by lazy { arguments?.getBoolean(ARG_TRIAL) ?: true }

    /**
     * Holds the trial subscription so onDestroyView can cancel it.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCustomGroupRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view uses the trial again.
        if (isNeedTrial) {
            useTrial()
        }
        with(binding) {
            stockListViewPager2.adapter = pagerAdapter
            // Swiping is off, so pages change only through the tabs.
            stockListViewPager2.isUserInputEnabled = false
            // A position with no item in the adapter's list yields a null tab title.
            customGroupTabLayout.setupWithViewPager2(stockListViewPager2) { tab, position ->
                tab.text = pagerAdapter.currentList.getOrNull(position)?.title
            }
            lastMonthConstraintLayout.setOnClickListener { viewModel.changeRequestMonth() }
            nextMonthConstraintLayout.setOnClickListener { viewModel.changeRequestMonth() }
        }
        // distinctUntilChanged means the adapter gets a list only when tabRoots actually changes,
        // not on every state emission.
        viewModel.state
            .map { it.tabRoots }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                pagerAdapter.submitList(it)
            }

        viewModel.state
            .map { it.dataRequestMonth }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                with(binding) {
                    // A fresh Calendar per emission keeps the title tied to the current date.
                    val calendar = Calendar.getInstance()
                    when (it) {
                        CustomGroupRootViewState.DataRequestMonth.ThisMonth -> {
                            // A getMonth() result of 0 or less fails takeIf and shows as 12, so 0
                            // gives "12月營收".
                            monthTitleTextView.text =
                                "${calendar.getMonth().takeIf { month -> month > 0 } ?: 12}月營收"
                            lastMonthConstraintLayout.visibility = View.VISIBLE
                            nextMonthConstraintLayout.visibility = View.GONE
                        }
                        CustomGroupRootViewState.DataRequestMonth.LastMonth -> {
                            // Steps back one month before reading, so a date in the first month of
                            // the year rolls into the previous year.
                            calendar.add(Calendar.MONTH, -1)
                            monthTitleTextView.text =
                                "${calendar.getMonth().takeIf { month -> month > 0 } ?: 12}月營收"
                            // Only one arrow is visible in each state, and both arrows call the
                            // same changeRequestMonth().
                            lastMonthConstraintLayout.visibility = View.GONE
                            nextMonthConstraintLayout.visibility = View.VISIBLE
                        }
                        else -> {}
                    }
                }
            }
    }

    /**
     * A false success result shows the unavailable dialog, and an UnauthorizedException shows the
     * no-auth alert. Any other error is ignored.
     */
    private fun useTrial() {
        TrialType.APP.useTrial()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = {
                if (!it) {
                    TrialType.APP.getTrialUnavailableDialog(requireContext()).show()
                }
            }, onError = {
                if (it is UnauthorizedException) {
                    requireActivity().showNoAuthAlert()
                }
            }).addTo(disposables)
    }

    fun onEditButtonClick() {
        // Does nothing when the fragment has no context or its view is gone.
        context?.let { context ->
            _binding?.stockListViewPager2?.let {
                val currentItem = it.currentItem
                // An empty id is passed when the page has no item or its item is not a
                // CustomGroupTab.
                val customGroupId = (pagerAdapter.currentList.getOrNull(currentItem) as? CustomGroupTab)?.customGroupId ?: ""
                startActivity(RootEditCustomGroupActivity.createIntent(context, customGroupId))
            }
        }
    }

    override fun onDestroyView() {
        // Cancels the pending trial call before the binding is cleared, so its callbacks cannot
        // run against a destroyed view.
        disposables.dispose()
        _binding = null
        super.onDestroyView()
    }

    companion object {

        private const val ARG_TRIAL = "trial"

        @JvmStatic
        fun newInstance(trial: Boolean): CustomGroupRootFragment {
            return CustomGroupRootFragment().apply {
                arguments = bundleOf(
                    ARG_TRIAL to trial
                )
            }
        }
    }
}
