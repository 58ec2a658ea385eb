/*
 * Hosts a summary fragment and a chart fragment as children and feeds them from the view model's
 * state LiveData. The product key and name are kept in the arguments Bundle, so setProduct can be
 * called before the fragment is attached, and onViewCreated forwards them once the view exists.
 * Each new state is compared with the last one, and only the parts that changed are pushed to the
 * children.
 */
package com.privovio.newsflash.screen.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentProductStateBinding
import com.privovio.newsflash.screen.product.chart.ProductChartFragment
import com.privovio.newsflash.screen.product.summary.ProductSummaryFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 商品資訊區，包含商品摘要與商品圖表
 * */
class ProductStateFragment : Fragment(R.layout.fragment_product_state) {

    companion object {
        private const val ARG_PRODUCT_KEY = "argProductKey"
        private const val ARG_PRODUCT_NAME = "argProductName"

        fun newInstance(): ProductStateFragment {
            return ProductStateFragment()
        }
    }

    /**
     * An empty Bundle is created at construction so that setProduct's arguments?.apply always has
     * somewhere to store the key and name.
     */
    init {
        arguments = Bundle()
    }

    /*ui*/
    private val binding get() = _binding!!
    private var _binding: FragmentProductStateBinding? = null

    /*view state*/
    private var currentState: ProductViewState? = null

    /*view model*/
    private val viewModel: ProductStateViewModel by viewModel()

    /*ui components*/
    private lateinit var summaryFragment: ProductSummaryFragment
    private lateinit var chartFragment: ProductChartFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProductStateBinding.inflate(inflater, container, false)
        return binding.root
    }

    private val commKey: String
        get() = arguments?.getString(ARG_PRODUCT_KEY) ?: ""

    private val commName: String
        get() = arguments?.getString(ARG_PRODUCT_NAME) ?: ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        summaryFragment = ProductSummaryFragment.newInstance()
        chartFragment = ProductChartFragment.newInstance()
        childFragmentManager.beginTransaction().apply {
            replace(binding.summaryContainerFrameLayout.id, summaryFragment)
            replace(binding.chartContainerFrameLayout.id, chartFragment)
        }.commit()
        if (commKey.isNotEmpty()) {
            viewModel.setProduct(commKey, commName)
        }
        viewModel.state.observe(viewLifecycleOwner) { viewState ->
            onViewStateChanged(viewState)
            // currentState is assigned after the diff so that onViewStateChanged compares against
            // the previous state.
            currentState = viewState
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.resume()
    }

    override fun onPause() {
        viewModel.pause()
        super.onPause()
    }

    fun setProduct(commKey: String, name: String) {
        arguments?.apply {
            putString(ARG_PRODUCT_KEY, commKey)
            putString(ARG_PRODUCT_NAME, name)
        }

        // Before attachment only the arguments are updated, and onViewCreated passes them to the
        // view model later.
        if (isAdded) {
            viewModel.setProduct(commKey, commName)
        }
    }

    private fun onViewStateChanged(viewState: ProductViewState) {
        // The first state after view creation goes to both children unconditionally. Later states
        // use equals to skip unchanged parts: a new summary with an identical chart state only
        // calls setSummary.
        if (currentState == null) {
            chartFragment.setViewState(viewState.chartViewState)
            summaryFragment.setSummary(viewState.summary)
        } else {
            if (currentState?.chartViewState != viewState.chartViewState) {
                chartFragment.setViewState(viewState.chartViewState)
            }

            if (currentState?.summary != viewState.summary) {
                summaryFragment.setSummary(viewState.summary)
            }
        }
    }

    override fun onDestroyView() {
        _binding = null
        // Clearing currentState turns the next view's first state into a full push to the newly
        // created child fragments.
        currentState = null
        super.onDestroyView()
    }
}
