/*
 * Shows one industry's dashboard. It holds two child fragments: a product summary fed from the
 * view model, and a composite index view keyed by the industry's commKey. onViewCreated reads the
 * industry argument, commits both children, hands the key to the view model and then observes
 * summary for updates. The view model is resumed and paused along with the fragment. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.privovio.newsflash.screen.detailindustrydashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.distinctUntilChanged
import com.privovio.newsflash.databinding.FragmentDetailIndustryDashboardBinding
import com.privovio.newsflash.model.Industry
import com.privovio.newsflash.screen.industry.index.IndexCompositeFragment
import com.privovio.newsflash.screen.industry.index.IndexType
import com.privovio.newsflash.screen.product.summary.ProductSummaryFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 族群儀表板
 */
class DetailIndustryDashboardFragment : Fragment() {
    private var _binding: FragmentDetailIndustryDashboardBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null then.
     */
    private val binding: FragmentDetailIndustryDashboardBinding get() = _binding!!

    private val viewModel: DetailIndustryDashboardViewModel by viewModel()

    /**
     * Both are assigned only inside the commit block in onViewCreated, so they stay unset when no
     * industry argument is present.
     */
    private lateinit var compositeFragment: IndexCompositeFragment
    private lateinit var productSummaryFragment: ProductSummaryFragment

    override fun onResume() {
        super.onResume()
        viewModel.resume()
    }

    override fun onPause() {
        // The view model is paused before super.onPause, mirroring resume, which runs after
        // super.onResume.
        viewModel.pause()
        super.onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDetailIndustryDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // Without an industry argument the block exits early: no child fragments are added and
            // no product key is set.
            val industry: Industry = it.getParcelable(ARG_INDUSTRY) ?: return@let

            childFragmentManager.commit {
                // 族群摘要
                productSummaryFragment = ProductSummaryFragment.newInstance()
                replace(
                    binding.industrySummaryContainerFrameLayout.id,
                    productSummaryFragment
                )

                compositeFragment = IndexCompositeFragment.newInstance().apply {
                    // The index is set on the new fragment before it is committed.
                    val index = IndexType.Index(industry.commKey)
                    setIndex(index)
                }

                // 族群地圖
                replace(
                    binding.industryCompositeContainerFrameLayout.id,
                    compositeFragment
                )
            }

            // 設定產業代碼
            viewModel.setProductKey(industry.commKey)
        }


        // distinctUntilChanged skips values equal to the previous one, so setSummary runs only on
        // real changes. The observer is tied to viewLifecycleOwner and stops when the view is
        // destroyed.
        viewModel.summary
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                productSummaryFragment.setSummary(it)
            }

    }

    override fun onDestroyView() {
        // Cleared so the fragment does not keep views alive between onDestroyView and a later
        // onCreateView.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_INDUSTRY = "argIndustry"

        /**
         * The industry goes into arguments rather than a field so it is still there when the
         * system recreates the fragment.
         */
        fun newInstance(industry: Industry): DetailIndustryDashboardFragment {
            return DetailIndustryDashboardFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_INDUSTRY, industry)
                }
            }
        }
    }
}
