/*
 * Shows recommended stocks for an empty custom group, lets the user select some, and adds the
 * selected ones to the group named by the fragment arguments. The user can also open a search
 * screen to add stocks that way. The view model owns the state. The fragment maps its single state
 * LiveData into three slices: load status, items and add result. Each slice is passed through
 * distinctUntilChanged, so a view updates only when its own slice changes. The binding exists only
 * between onViewCreated and onDestroyView.
 */
package com.privovio.newsflash.screen.customgroup.content.empty

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentEmptyCustomGroupBinding
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.extension.toast
import com.privovio.newsflash.flurry.FlurryEvent
import com.privovio.newsflash.module.WorkState
import com.privovio.newsflash.screen.dialog.addstock.AddStockEvent
import com.privovio.newsflash.screen.search.SearchActivity
import com.privovio.newsflash.screen.search.SearchEventType
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 空的客製化類股
 */
class EmptyCustomGroupFragment : Fragment(R.layout.fragment_empty_custom_group) {
    companion object {
        /**
         * newInstance writes these keys and onViewCreated reads them back.
         */
        const val ARG_GROUP_ID = "groupId"
        const val ARG_GROUP_NAME = "groupName"

        val tag: String by lazy { "EmptyCustomGroupFragment" }

        fun newInstance(
            groupId: String,
            groupName: String
        ): EmptyCustomGroupFragment = EmptyCustomGroupFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_GROUP_ID, groupId)
                putString(ARG_GROUP_NAME, groupName)
            }
        }
    }

    private var _binding: FragmentEmptyCustomGroupBinding? = null

    /**
     * Valid only after bind in onViewCreated and before onDestroyView nulls it; reading it outside
     * that window throws a NullPointerException.
     */
    private val binding: FragmentEmptyCustomGroupBinding
        get() = _binding!!

    /**
     * A tapped row goes to updateItemIsSelected, and the new selection comes back through
     * state.items rather than being kept in the adapter.
     */
    private val recommendStockAdapter: RecommendStockAdapter by lazy {
        RecommendStockAdapter {
            viewModel.updateItemIsSelected(item = it)
        }
    }

    private val viewModel: EmptyCustomGroupViewModel by viewModel()

    /**
     * Scales around the view's centre between 92% and 98%, reversing without end, so the button
     * pulses until clearAnimation is called.
     */
    private val scaleAnimation: ScaleAnimation by lazy {
        ScaleAnimation(
            0.92f, 0.98f,
            0.92f, 0.98f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            interpolator = OvershootInterpolator(3f)
            duration = 600L
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentEmptyCustomGroupBinding.bind(view)
        binding.recommendStockRecyclerView.apply {
            addLinearDividerItemDecoration(R.drawable.forum_divider)
            adapter = recommendStockAdapter
        }
        //取得新增客製類股需要的資料
        val groupId = arguments?.getString(ARG_GROUP_ID) ?: ""
        // Missing arguments become empty strings, which are passed on as they are.
        val groupName = arguments?.getString(ARG_GROUP_NAME) ?: ""
        binding.addButton.setOnClickListener {
            // Logs one event per selected stock id before the add request is made.
            viewModel.getSelectedStock().forEach {
                FlurryEvent.AddToCustomGroup(stockId = it).logEvent()
            }
            viewModel.addStockToCustomGroup(
                groupId = groupId,
                groupName = groupName
            )
        }
        binding.addLinearLayout.setOnClickListener {
            startActivity(
                SearchActivity.createIntent(
                    context = requireContext(),
                    searchEventType = SearchEventType.AddToCustomGroup(
                        addStockEvent = AddStockEvent.CUSTOM_GROUP
                    )
                )
            )
        }
        //觀察拉取資料中的狀態
        viewModel.state.map {
            it.fetchDataWorkState
        }.distinctUntilChanged().observe(viewLifecycleOwner) {
            // Only an Error hides the list; Pending and every other state keep it visible.
            binding.recommendStockRecyclerView.visibility = if (it is WorkState.Error) View.GONE
            else View.VISIBLE
        }
        //觀察推薦股票的回傳資料
        viewModel.state.map {
            it.items
        }.distinctUntilChanged().observe(viewLifecycleOwner) {
            // For example, if one of three items is selected, the button shows and pulses; if none
            // are selected, it hides and its animation stops.
            val isSelected = it.any { recommendItem -> recommendItem.isSelected }
            binding.addButton.visibility =
                if (isSelected) View.VISIBLE
                else View.GONE
            if (isSelected)
                binding.addButton.startAnimation(scaleAnimation)
            else
                binding.addButton.clearAnimation()
            recommendStockAdapter.submitList(it)
        }
        //新增之後的結果
        viewModel.state.map {
            it.addCustomGroupWorkState
        }.distinctUntilChanged().observe(viewLifecycleOwner) {
            // Only a failure is reported here, as a toast with the error's hint; success gets no
            // handling in this fragment.
            if (it is WorkState.Error)
                toast(it.hint)
        }
    }

    override fun onDestroyView() {
        // Stops the infinite animation while the binding can still be reached, before it is
        // nulled.
        binding.addButton.clearAnimation()
        _binding = null
        super.onDestroyView()
    }


}
