/*
 * Hosts the stock K-chart screen: a row of chart-type tabs, a popup menu of sub-types, toggles for
 * the price-detail highlight and revenue marks, and a container that swaps between a K-line child
 * fragment and a split price-volume child fragment. Touches and clicks are forwarded to
 * KChartSharedViewModel. Views are updated only by observers of its state LiveData, so the view
 * model's state drives which tab is selected and which child is shown. The current main chart type
 * is saved to an activity-shared SaveStateViewModel in onPause and pushed back into the view model
 * when the view is recreated. Stock and instant-data callbacks from the host are passed straight
 * through to the view model.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.root

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.recyclerview.widget.GridLayoutManager
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentRootKChartBinding
import com.privovio.newsflash.databinding.PopupWindowKMainChartTypeBinding
import com.privovio.newsflash.extension.isHorizontalScreen
import com.privovio.newsflash.extension.isVerticalScreen
import com.privovio.newsflash.extension.selectTabByTag
import com.privovio.newsflash.flurry.FlurryEvent
import com.privovio.newsflash.module.charts.listener.OnHoverListener
import com.privovio.newsflash.module.recyclerview.GridItemDecoration
import com.privovio.newsflash.screen.stockbargainingchip.OrientationViewModel
import com.privovio.newsflash.screen.stockbargainingchip.SaveStateViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.KLineFragment
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.EditKLineActivity
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.group.GroupAdapter
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.group.split.KSplitGroupAdapter
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume.SplitPriceVolumeFragment
import com.privovio.newsflash.screen.stockbargainingchip.tab.StockStateChangedListener
import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData
import com.privovio.tools_android.extension.dpToPx
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

class RootKChartFragment :
    Fragment(R.layout.fragment_root_k_chart),
    StockStateChangedListener {

    private var _binding: FragmentRootKChartBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Popup content is inflated once with no parent and reused for every popup shown. Its root is
     * used as a RecyclerView, whose adapter is attached in onViewCreated.
     */
    private val kMainChartTypeBinding: PopupWindowKMainChartTypeBinding by lazy {
        val rootView =
            LayoutInflater.from(requireContext()).inflate(R.layout.popup_window_k_main_chart_type, null)
        PopupWindowKMainChartTypeBinding.bind(rootView)
    }

    private val orientationViewModel: OrientationViewModel by sharedViewModel()
    /**
     * Created lazily with useWebSocket as a Koin parameter, so arguments must already hold the
     * flag the first time this property is read.
     */
    internal val sharedViewModel: KChartSharedViewModel by viewModel { parametersOf(useWebSocket) }
    /**
     * Shared with the host activity, so the saved main chart type outlives this fragment's view.
     */
    private val saveStateViewModel: SaveStateViewModel by sharedStateViewModel(state = { Bundle.EMPTY })

    init {
        // Gives every instance a non-null Bundle, so newInstance can write the flag into it.
        arguments = Bundle()
    }

    /**
     * Falls back to true only when arguments is null. If the key is missing from an existing
     * Bundle, getBoolean returns false.
     */
    private val useWebSocket: Boolean by lazy {
        arguments?.getBoolean(ARG_USE_WEB_SOCKET) ?: true
    }

    private val groupItemLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(requireContext(), GROUP_ITEM_SPAN_COUNT)
    }

    private val groupItemDecoration: GridItemDecoration by lazy {
        GridItemDecoration(resources, GROUP_ITEM_SPACE, GROUP_ITEM_SPACE, GROUP_ITEM_SPACE, GROUP_ITEM_SPACE)
    }

    private val kLineGroupAdapter: GroupAdapter by lazy {
        // Enabled groups become the selected group in the view model; disabled ones only show a
        // dialog.
        GroupAdapter { item ->
            if (item.isEnabled) {
                sharedViewModel.setSelectedGroup(item)
            } else {
                AlertDialog.Builder(requireContext())
                    .setTitle("VIP專屬功能")
                    .setMessage("立即前往升級VIP會員，\n即可開通設定籌碼健檢的群組\n且每日可不限次數查看。")
                    .setPositiveButton("升級VIP") { _, _ ->
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
        }
    }

    private val kSplitGroupAdapter: KSplitGroupAdapter by lazy {
        KSplitGroupAdapter { item -> sharedViewModel.setKSplitSelectedGroup(item) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentRootKChartBinding.bind(view)

        binding.priceDetailTextView.setOnTouchListener(OnHoverListener())

        val context = requireContext()
        // Landscape starts with price-detail highlighting switched on.
        if (context.isHorizontalScreen()) {
            sharedViewModel.setIsHighlighting(true)
        }

        // Outside-touchable plus focusable lets a tap outside the popup dismiss it.
        val popupWindow = PopupWindow(
            kMainChartTypeBinding.root,
            WRAP_CONTENT,
            WRAP_CONTENT
        ).apply {
            isOutsideTouchable = true
            isFocusable = true
        }

        // Builds one tab per root chart type and pre-selects the one the view model last used. The
        // tag keeps the RootKChartType for the listener and the observers.
        RootKChartType.rootMainChartTypes.forEach { rootKChartType ->
            binding.kChartTypeTabLayout.addTab(
                binding.kChartTypeTabLayout.newTab().apply {
                    tag = rootKChartType
                    text = sharedViewModel.getRootChartTypeName(rootKChartType)
                    setCustomView(rootKChartType.tabCustomViewRes)
                },
                rootKChartType == sharedViewModel.getLastRootKChartType()
            )
        }
        binding.kChartTypeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Reacts only when the tab's custom view is pressed. Selections made in code
                // (addTab with the selected flag, or selectTabByTag in the chart-type observer)
                // therefore do not feed back into the view model.
                if (tab.customView?.isPressed == true) {
                    sharedViewModel.setMainChartTypeByRootChartType(tab.tag as RootKChartType)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // Tapping an already-selected tab opens the sub-type popup, but only for branching
                // root types; NoBranch tabs do nothing on reselect.
                if (tab.customView?.isPressed == true) {
                    (tab.tag as? RootKChartType.WithBranch)?.let { withBranch ->
                        sharedViewModel.setMainChartTypeItems(withBranch)
                        // The TabLayout's first child is the strip that holds the tab views,
                        // indexed here by the selected position to anchor the popup.
                        val tabContainer = binding.kChartTypeTabLayout.getChildAt(0) as ViewGroup
                        val tabChild = tabContainer.getChildAt(binding.kChartTypeTabLayout.selectedTabPosition)
                        if (requireContext().isVerticalScreen()) {
                            popupWindow.showAsDropDown(
                                tabChild,
                                0,
                                3.dpToPx().toInt(),
                                Gravity.CENTER
                            )
                        } else {
                            // Show the popup above the tab in landscape
                            popupWindow.showAsDropDown(
                                tabChild,
                                0,
                                (withBranch.mainChartTypes.size * POPUP_HEIGHT + tabChild.height + 3.dpToPx().toInt()) * -1,
                                Gravity.CENTER
                            )
                        }
                    }
                }
            }
        })

        // The adapter must be attached before the mainChartTypeItems observer below runs, because
        // that observer casts it to MainChartTypeAdapter.
        kMainChartTypeBinding.root.apply {
            itemAnimator = null
            adapter = MainChartTypeAdapter { item ->
                sharedViewModel.setMainChartType(item.chartType)
                popupWindow.dismiss()
            }
        }

        binding.kChartEditImageButton.setOnClickListener {
            // Nothing happens if the state or its main chart type is still null.
            sharedViewModel.state.value?.mainChartType?.let {
                startActivity(EditKLineActivity.createIntent(requireContext(), it))
            }
        }

        binding.rotateImageButton.setOnClickListener {
            orientationViewModel.lockHorizontal()
        }

        binding.groupRecyclerView.apply {
            layoutManager = groupItemLayoutManager
            addItemDecoration(groupItemDecoration)
        }

        // The highlight observer below writes the value back to the toggle. A CompoundButton only
        // notifies on an actual change, so the round trip stops there.
        binding.checkPriceDetailToggleButton.setOnCheckedChangeListener { _, isChecked ->
            sharedViewModel.setIsHighlighting(isChecked)
        }

        binding.revenueMarkToggleButton.setOnCheckedChangeListener { _, isChecked ->
            sharedViewModel.setDrawRevenueMark(isChecked)

            FlurryEvent.KChartRevenueSwitch(if (isChecked) "on" else "off").logEvent()
        }

        // Restores the type saved in onPause; Unknown means nothing has been saved and is ignored.
        saveStateViewModel.mainChartType.observe(viewLifecycleOwner, { mainChartType ->
            if (mainChartType != MainChartType.Unknown) {
                sharedViewModel.setMainChartType(mainChartType)
            }
        })

        sharedViewModel.state
            .map { it.isHighlighting }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner, { isHighlighting ->
                binding.checkPriceDetailToggleButton.isChecked = isHighlighting
            })

        sharedViewModel.state
            .map { it.isDrawRevenueMark }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner, { isDraw ->
                binding.revenueMarkToggleButton.isChecked = isDraw
            })

        // A blank legend hides the price-detail text instead of showing an empty line.
        sharedViewModel.state
            .map { it.mainLegend }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner, { legend ->
                binding.priceDetailTextView.apply {
                    isVisible = legend.isNotBlank()
                    text = legend
                }
            })

        // Not filtered with distinctUntilChanged, so this runs on every state emission. The tag
        // comparison and the isVisible check below keep the repeats cheap.
        sharedViewModel.state
            .map { it.mainChartType }
            .observe(viewLifecycleOwner, { mainChartType ->
                val rootKChartType: RootKChartType = when {
                    mainChartType.isOriginal -> RootKChartType.WithBranch.Original
                    mainChartType is MainChartType.MinuteK -> RootKChartType.WithBranch.MinuteK
                    mainChartType == MainChartType.Split -> RootKChartType.NoBranch.Split
                    mainChartType == MainChartType.Normal.Day.UnOriginal -> RootKChartType.NoBranch.Day
                    mainChartType == MainChartType.Normal.Week.UnOriginal -> RootKChartType.NoBranch.Week
                    mainChartType == MainChartType.Normal.Month.UnOriginal -> RootKChartType.NoBranch.Month
                    mainChartType == MainChartType.Emerging.Day.UnOriginal -> RootKChartType.NoBranch.EmergingDay
                    else -> RootKChartType.NoBranch.Day
                }

                // indexOf gives -1 when the root type has no tab. getTabAt then returns null and
                // the relabel is skipped.
                RootKChartType.rootMainChartTypes.indexOf(rootKChartType).let { index ->
                    binding.kChartTypeTabLayout.getTabAt(index)?.customView
                        ?.let { (it as? TextView) }
                        ?.apply {
                            // Relabels the tab so a branching tab shows the sub-type currently
                            // picked.
                            text = sharedViewModel.getRootChartTypeName(rootKChartType)
                        }
                }

                if (binding.kChartTypeTabLayout.getTabAt(binding.kChartTypeTabLayout.selectedTabPosition)?.tag != rootKChartType) {
                    binding.kChartTypeTabLayout.selectTabByTag(rootKChartType)
                }

                // Children are found by tag and added only once; afterwards they are hidden and
                // shown rather than removed, so each keeps its state while the other is on screen.
                if (mainChartType == MainChartType.Split) {
                    childFragmentManager.beginTransaction().also { transaction ->
                        childFragmentManager.findFragmentByTag(KLineFragment.TAG)?.also {
                            transaction.hide(it)
                        }

                        childFragmentManager.findFragmentByTag(SplitPriceVolumeFragment.TAG)?.also {
                            transaction.show(it)
                        } ?: SplitPriceVolumeFragment.newInstance().also { splitPriceVolumeFragment ->
                            transaction.add(binding.kChartContainerFrameLayout.id, splitPriceVolumeFragment, SplitPriceVolumeFragment.TAG)
                        }
                    }.commit()

                    binding.groupRecyclerView.isVisible = true
                    binding.divider.isVisible = true

                    binding.groupRecyclerView.also {
                        // The split view lays out its group chips four per row instead of the
                        // default six.
                        groupItemLayoutManager.spanCount = SPLIT_PRICE_VOLUME_GROUP_ITEM_SPAN_COUNT
                        it.adapter = kSplitGroupAdapter
                    }
                    // Seeds the split adapter with the view model's current selection on every
                    // switch to Split.
                    kSplitGroupAdapter.submitList(sharedViewModel.getCurrentKSplitSelectedGroup())
                } else {
                    childFragmentManager.beginTransaction().also { transaction ->
                        childFragmentManager.findFragmentByTag(SplitPriceVolumeFragment.TAG)?.also {
                            transaction.hide(it)
                        }

                        childFragmentManager.findFragmentByTag(KLineFragment.TAG)?.also {
                            if (!it.isVisible) {
                                transaction.show(it)
                            }
                        } ?: KLineFragment.newInstance().also { kLineFragment ->
                            transaction.add(binding.kChartContainerFrameLayout.id, kLineFragment, KLineFragment.TAG)
                        }
                    }.commit()

                    binding.groupRecyclerView.isVisible = false
                    binding.divider.isVisible = false
                }
            })

        // Emerging stocks get a single EmergingDay tab, are forced to that chart type and lose the
        // edit button. Otherwise the full tab set is rebuilt with the last used type pre-selected.
        sharedViewModel.state
            .map { it.isEmerging }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner, { isEmerging ->
                if (isEmerging) {
                    // Tabs are cleared first so repeated emissions never stack duplicate tabs.
                    binding.kChartTypeTabLayout.removeAllTabs()
                    val rootKChartType = RootKChartType.NoBranch.EmergingDay
                    binding.kChartTypeTabLayout.addTab(
                        binding.kChartTypeTabLayout.newTab().apply {
                            tag = rootKChartType
                            text = sharedViewModel.getRootChartTypeName(rootKChartType)
                            setCustomView(rootKChartType.tabCustomViewRes)
                        },
                        rootKChartType == sharedViewModel.getLastRootKChartType()
                    )
                    sharedViewModel.setMainChartTypeByRootChartType(rootKChartType)

                    binding.kChartEditImageButton.isVisible = false
                } else {
                    binding.kChartTypeTabLayout.removeAllTabs()
                    RootKChartType.rootMainChartTypes.forEach { rootKChartType ->
                        binding.kChartTypeTabLayout.addTab(
                            binding.kChartTypeTabLayout.newTab().apply {
                                tag = rootKChartType
                                text = sharedViewModel.getRootChartTypeName(rootKChartType)
                                setCustomView(rootKChartType.tabCustomViewRes)
                            },
                            rootKChartType == sharedViewModel.getLastRootKChartType()
                        )
                    }

                    binding.kChartEditImageButton.isVisible = true
                }
            })

        sharedViewModel.state
            .map { it.mainChartTypeItems }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner, { mainChartTypeMenuItems ->
                (kMainChartTypeBinding.root.adapter as MainChartTypeAdapter).submitList(mainChartTypeMenuItems)
            })

        sharedViewModel.state
            .map { it.groupItems }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner, { groupItems ->
                kLineGroupAdapter.submitList(groupItems)
            })

        sharedViewModel.state
            .map { it.kSplitGroupItems }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner, { kSplitGroupItems ->
                kSplitGroupAdapter.submitList(kSplitGroupItems)
            })
    }

    /**
     * Refreshes the auth type for any returning activity result, whatever the request or result
     * code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        sharedViewModel.refreshAuthType()
    }

    override fun onResume() {
        super.onResume()
        sharedViewModel.setViewActivate(true)
    }

    override fun onPause() {
        // Saves the chart type before deactivating the view model, so the restore observer can put
        // it back when the view is rebuilt.
        saveStateViewModel.setMainChartType(sharedViewModel.getCurrentMainType())
        sharedViewModel.setViewActivate(false)
        super.onPause()
    }

    override fun onDestroyView() {
        // Closes the Koin scope named kChartScope, if one exists, together with the view.
        _binding = null
        GlobalContext.get().getScopeOrNull("kChartScope")?.close()
        super.onDestroyView()
    }

    /**
     * Called by the host when the shown stock changes; the view model reloads for the new id and
     * name.
     */
    override fun onStockChanged(stockId: String, stockName: String) {
        sharedViewModel.refreshStock(stockId, stockName)
    }

    /**
     * Forwards each live quote update to the view model for the latest K bar.
     */
    override fun onInstantDataChanged(instantData: StockInstantData) {
        sharedViewModel.refreshKInstantDatum(instantData)
    }

    companion object {
        private const val ARG_USE_WEB_SOCKET = "argUseWebSocket"
        /**
         * Default chip columns for the group grid; Split switches to
         * SPLIT_PRICE_VOLUME_GROUP_ITEM_SPAN_COUNT.
         */
        private const val GROUP_ITEM_SPAN_COUNT = 6
        private const val SPLIT_PRICE_VOLUME_GROUP_ITEM_SPAN_COUNT = 4
        /**
         * Passed four times to GridItemDecoration, once for each side of a chip.
         */
        private const val GROUP_ITEM_SPACE = 6

        /**
         * Per-row height used to lift the popup in landscape. With 3 rows the offset is -(3 * 81 +
         * tab height + 3dp), so the popup is placed above its tab.
         */
        private const val POPUP_HEIGHT = 81

        /**
         * Writes the flag into the Bundle created in init; useWebSocket reads it back on first
         * use.
         */
        fun newInstance(useWebSocket: Boolean): RootKChartFragment = RootKChartFragment()
            .apply {
                arguments?.apply {
                    putBoolean(ARG_USE_WEB_SOCKET, useWebSocket)
                }
            }
    }
}
