package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.basicinformation

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentBasicInformationBinding
import com.privovio.newsflash.model.Industry
import com.privovio.newsflash.module.recyclerview.ConcatItemDecoration
import com.privovio.newsflash.module.recyclerview.adapter.SectionTitleAdapter
import com.privovio.newsflash.module.usecase.basicinformation.BasicInformation
import com.privovio.newsflash.screen.industry.IndustryDashboardActivity
import com.privovio.newsflash.screen.industrybargainingchip.IndustryBargainingChipActivity
import com.privovio.newsflash.screen.industrybargainingchip.SubPageTab
import com.privovio.newsflash.screen.stockbargainingchip.tab.StockStateChangedListener
import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 個股籌碼 - 基本資訊頁
 */
class BasicInformationFragment : Fragment(R.layout.fragment_basic_information),
    StockStateChangedListener {
    /**
     * Holds the view binding only while the view exists: it is set in onViewCreated and cleared in
     * onDestroyView, so the fragment keeps no reference to a destroyed view.
     */
    private var _binding: FragmentBasicInformationBinding? = null
    /**
     * checkNotNull throws IllegalStateException if binding is read before onViewCreated or after
     * onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)
    private val viewModel: BasicInformationViewModel by viewModel()

    private val BASIC_SECTION_TITLE = "基本資訊"
    private val OVERVIEW_SECTION_TITLE = "基本概況"
    private val PRICE_SECTION_TITLE = "股價概況"
    /**
     * The three section adapters are created in onViewCreated before the state observer is
     * registered, so bindInformation never sees them uninitialized.
     */
    private lateinit var basicAdapter: PropertyAdapter
    private lateinit var overviewAdapter: PropertyAdapter
    private lateinit var priceAdapter: PropertyAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentBasicInformationBinding.bind(view)
        binding.emptyDataInclude.noDataTextView.text =
            "此檔股票沒有基本資訊"

        val recyclerView = binding.basicInformationRecyclerView
        val context = recyclerView.context
        basicAdapter = PropertyAdapter(context) { onPropertyItemClicked(it) }
        overviewAdapter = PropertyAdapter(context) { onPropertyItemClicked(it) }
        priceAdapter = PropertyAdapter(context) { onPropertyItemClicked(it) }

        // Each section is a title adapter followed by its property adapter, and ConcatAdapter
        // stacks them in this order into one list.
        val concatAdapter = ConcatAdapter(
            SectionTitleAdapter(BASIC_SECTION_TITLE),
            basicAdapter,
            SectionTitleAdapter(OVERVIEW_SECTION_TITLE),
            overviewAdapter,
            SectionTitleAdapter(PRICE_SECTION_TITLE),
            priceAdapter
        )
        // The provider lambda gives the decoration the live list of child adapters, so it can tell
        // which adapter each position belongs to.
        val decoration = ConcatItemDecoration(provider = { concatAdapter.adapters })
        with(recyclerView) {
            addItemDecoration(decoration)
            adapter = concatAdapter
        }

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, matching
        // when the binding is cleared.
        viewModel.state.observe(viewLifecycleOwner) {
            // Emptiness is an equality check against the BasicInformation.EMPTY value. In that
            // case the empty-data view is shown and the list is hidden, but the adapters are still
            // filled from the empty data.
            val empty = it.data == BasicInformation.EMPTY
            binding.emptyDataInclude.root.isVisible = empty
            binding.basicInformationRecyclerView.isGone = empty

            bindInformation(it.data)
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onInstantDataChanged(instantData: StockInstantData) {
    }

    /**
     * Only the stock id reaches the view model and the name is dropped. The new data arrives later
     * through the state observer.
     */
    override fun onStockChanged(stockId: String, stockName: String) {
        viewModel.setStockId(stockId)
    }

    /**
     * On each state emission, every row is rebuilt by pairing a fixed PropertyType with the same
     * data object. This gives 6 basic, 5 overview and 5 price rows, and submitList replaces
     * whatever each adapter held before.
     */
    private fun bindInformation(data: BasicInformation) {
        basicAdapter.submitList(
            listOf(
                PropertyType.Industry,
                PropertyType.IndustryDivision,
                PropertyType.BusinessScope,
                PropertyType.CapitalStockInHundredMillion,
                PropertyType.MarketValueInHundredMillion,
                PropertyType.ListedYear
            ).map { PropertyItem(it, data) }
        )

        overviewAdapter.submitList(
            listOf(
                PropertyType.PeRatio,
                PropertyType.EstimatePeRatio,
                PropertyType.PbRatio,
                PropertyType.RoeIn4Quarters,
                PropertyType.YieldRate
            ).map { PropertyItem(it, data) }
        )

        priceAdapter.submitList(
            listOf(
                PropertyType.MaStatus,
                PropertyType.HighestPriceInYear,
                PropertyType.HighestPriceInThreeYear,
                PropertyType.LowestPriceInYear,
                PropertyType.LowestPriceInThreeYear
            ).map { PropertyItem(it, data) }
        )
    }

    /**
     * Returns early when the fragment has no context, for example once it is detached. Only the
     * Industry and IndustryDivision rows open another screen, and every other row type does
     * nothing when clicked.
     */
    private fun onPropertyItemClicked(item: PropertyItem) {
        val context = this.context ?: return
        val real = item.item
        when (item.type) {
            PropertyType.Industry -> {
                // An empty industry id means there is nowhere to navigate, so the click is
                // ignored.
                if (real.industryId.isNotEmpty()) {
                    // Builds an Industry from the row's industry name and id, then opens its
                    // dashboard.
                    val intent = IndustryDashboardActivity.createIntent(
                        context = context,
                        industry = Industry(
                            name = real.industryName,
                            commKey = real.industryId
                        )
                    )
                    startActivity(intent)
                }
            }
            PropertyType.IndustryDivision -> {
                // The same empty-id guard applies to the industry division.
                if (real.industryDivisionId.isNotEmpty()) {
                    // Opens the division's bargaining-chip screen directly on its
                    // constituent-stock tab.
                    val intent = IndustryBargainingChipActivity.createIntent(
                        context = context,
                        industryId = real.industryDivisionId,
                        industryName = real.industryDivisionName,
                        from = "",
                        subPage = SubPageTab.ConstituentStock
                    )
                    startActivity(intent)
                }
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Takes no arguments; the stock to show is supplied afterward through onStockChanged.
         */
        fun newInstance(): BasicInformationFragment {
            return BasicInformationFragment()
        }
    }
}
