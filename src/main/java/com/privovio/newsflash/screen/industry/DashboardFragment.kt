/*
 * Shows one industry's dashboard by hosting two child fragments: a product state panel and an
 * index composite panel. setIndustry stores the industry in the arguments, and can be called
 * before the fragment is attached. onViewCreated reads it back and builds both children in one
 * transaction. Later setIndustry calls push the new commKey and displayName into children that
 * already exist.
 */
package com.privovio.newsflash.screen.industry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentIndustryDashboardBinding
import com.privovio.newsflash.model.Industry
import com.privovio.newsflash.screen.industry.index.IndexCompositeFragment
import com.privovio.newsflash.screen.industry.index.IndexType
import com.privovio.newsflash.screen.product.ProductStateFragment

class DashboardFragment : Fragment(R.layout.fragment_industry_dashboard) {

    private var _binding: FragmentIndustryDashboardBinding? = null

    /**
     * Only valid between onCreateView and onDestroyView; any other access throws.
     */
    private val binding get() = _binding!!

    init {
        // Gives the fragment a non-null arguments bundle, so setIndustry can store the industry
        // before the fragment is attached.
        arguments = Bundle()
    }

    private var compositeFragment: IndexCompositeFragment? = null

    private var productStateFragment: ProductStateFragment? = null

    companion object {

        private const val ARG_INDUSTRY = "argIndustry"

        fun newInstance(): DashboardFragment = DashboardFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentIndustryDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun getIndustry(): Industry? {
        return arguments?.getParcelable(ARG_INDUSTRY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no stored industry, no child fragments are added.
        getIndustry()?.run {
            setIndustryFragment(this)
        }
    }

    private fun setIndustryFragment(industry: Industry) {
        childFragmentManager.beginTransaction().apply {
            //產業資訊
            productStateFragment = ProductStateFragment.newInstance()
            // Must come after the assignment above, because it does nothing while
            // productStateFragment is null.
            setProductStateFragment(industry)
            replace(
                binding.industryStateContainerFrameLayout.id,
                productStateFragment as Fragment
            )

            //產業指標
            compositeFragment = IndexCompositeFragment.newInstance().apply {
                // The index panel is keyed by the industry's commKey.
                setIndex(IndexType.Index(industry.commKey))
            }
            replace(
                binding.industryCompositeContainerFrameLayout.id,
                compositeFragment as Fragment
            )
        }.commit()
    }

    fun setIndustry(industry: Industry) {
        // Kept in the arguments so that the fragment can restore it in onViewCreated
        arguments?.putParcelable(ARG_INDUSTRY, industry)

        // Both children are null until onViewCreated has run; until then, the arguments entry
        // carries the industry.
        if (productStateFragment != null) {
            setProductStateFragment(industry)
        }
        compositeFragment?.setIndex(IndexType.Index(industry.commKey))
    }

    private fun setProductStateFragment(industry: Industry) {
        productStateFragment?.setProduct(
            commKey = industry.commKey,
            name = industry.displayName
        )
    }

    override fun onDestroyView() {
        // Drops the view binding so the destroyed view is not held; the fragment itself may
        // outlive it.
        _binding = null
        super.onDestroyView()
    }
}
