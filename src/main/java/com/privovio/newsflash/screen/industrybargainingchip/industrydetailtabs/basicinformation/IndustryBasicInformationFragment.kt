/*
 * Shows an industry's basic information as one list with two titled sections, built from a
 * ConcatAdapter that holds a section title, a property adapter, a second title and a second
 * property adapter. The view model's state LiveData drives the screen. Each emission shows either
 * the empty-data view or the list, then rebuilds both sections from the same data object. The
 * industry to load arrives through the IndustryStateChangedListener callback, which hands its id
 * to the view model, and the other two callbacks do nothing here.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.basicinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import com.privovio.newsflash.databinding.FragmentBasicInformationBinding
import com.privovio.newsflash.module.recyclerview.ConcatItemDecoration
import com.privovio.newsflash.module.recyclerview.adapter.SectionTitleAdapter
import com.privovio.newsflash.module.usecase.conceptstockinstanttick.ConceptStockInstantTick
import com.privovio.newsflash.module.usecase.industryflash.industrybasicinformation.UseCaseIndustryBasicInformation
import com.privovio.newsflash.screen.industrybargainingchip.tab.IndustryStateChangedListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class IndustryBasicInformationFragment : Fragment(), IndustryStateChangedListener {

    companion object {
        private const val BASIC_SECTION_TITLE = "基本資訊"
        private const val OVERVIEW_SECTION_TITLE = "基本概況"

        fun newInstance(): IndustryBasicInformationFragment {
            return IndustryBasicInformationFragment()
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentBasicInformationBinding? = null

    private val viewModel: IndustryBasicInformationViewModel by viewModel()
    /**
     * Both adapters are set in onViewCreated before the state observer is attached, so the
     * observer can always submit lists to them.
     */
    private lateinit var basicAdapter: PropertyAdapter
    private lateinit var overviewAdapter: PropertyAdapter

    private val binding: FragmentBasicInformationBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBasicInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.basicInformationRecyclerView
        basicAdapter = PropertyAdapter(recyclerView.context)
        overviewAdapter = PropertyAdapter(recyclerView.context)
        // The order of this list is the order on screen: basic title, four basic rows, overview
        // title, six overview rows.
        val adapters = listOf(
            SectionTitleAdapter(BASIC_SECTION_TITLE),
            basicAdapter,
            SectionTitleAdapter(OVERVIEW_SECTION_TITLE),
            overviewAdapter
        )
        val concatAdapter = ConcatAdapter(adapters)
        // The decoration receives a lambda, so it reads the concat adapter's current adapters each
        // time it calls it.
        recyclerView.addItemDecoration(ConcatItemDecoration { concatAdapter.adapters })
        recyclerView.adapter = concatAdapter
        // Observed with the view's lifecycle, so updates stop when the view is destroyed and never
        // reach the nulled binding.
        viewModel
            .state
            .observe(viewLifecycleOwner) { state ->
                val empty = state.data == UseCaseIndustryBasicInformation.EMPTY
                binding.emptyDataInclude.root.isVisible = empty
                binding.basicInformationRecyclerView.isVisible = !empty
                bindInformation(data = state.data)
            }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Every row wraps the whole data object, and only its PropertyType differs between rows. Each
     * submitList replaces that section's rows wholesale.
     */
    private fun bindInformation(data: UseCaseIndustryBasicInformation) {
        val basicItem = listOf(
            PropertyType.IndustryDescription,
            PropertyType.ConstituentStock,
            PropertyType.CapitalStock,
            PropertyType.TotalMarketValue
        )
            .map { type ->
                PropertyItem(
                    type = type,
                    item = data
                )
            }
        basicAdapter.submitList(basicItem)

        val overviewItem = listOf(
            PropertyType.PER,
            PropertyType.PredictPer,
            PropertyType.GrossProfitMargin,
            PropertyType.OperationProfitMargin,
            PropertyType.NetProfitRateAfterTax,
            PropertyType.Roe
        )
            .map { type ->
                PropertyItem(
                    type = type,
                    item = data
                )
            }
        overviewAdapter.submitList(overviewItem)
    }

    /**
     * Only the id is used here; the industry name is ignored.
     */
    override fun onIndustryChanged(industryId: String, industryName: String) {
        viewModel.setIndustryId(industryId)
    }

    override fun onInstantDataChanged(instantData: ConceptStockInstantTick) {
        // do nothing
    }

    override fun jumpToStock(stockId: String) {
        // do nothing
    }
}
