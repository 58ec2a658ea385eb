/*
 * Shows the stocks of one custom group as a list where each row can be deleted after a
 * confirmation dialog or dragged up and down to reorder. The group id and name travel from
 * newInstance through the argument bundle into the view model's parameters. The view model's state
 * LiveData fills the adapter, while deletes and moves go back to the view model. The drag callback
 * passes every single-step move to the view model and the adapter, and only when a drag ends with
 * a net change does it call sendUpdateStockOrderSignal.
 */
package com.privovio.newsflash.screen.rooteditcustomgroup.rooteditcustomgroupcontent.editcustomgroupcontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentEditCustomGroupContentBinding
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.flurry.FlurryEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * 自選資訊類別內容 頁面
 */
class EditCustomGroupContentFragment : Fragment() {

    /**
     * ViewBinding
     */
    private var _binding: FragmentEditCustomGroupContentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * ViewModel
     */
    private val viewModel: EditCustomGroupContentViewModel by viewModel {
        // Missing arguments become empty strings, so the view model always gets two non-null
        // values, in the order id, then name.
        parametersOf(
            arguments?.getString(ARG_CUSTOM_GROUP_ID) ?: "",
            arguments?.getString(ARG_CUSTOM_GROUP_NAME) ?: ""
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentEditCustomGroupContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter must be set before observing, because the observer finds it by a safe cast
        // and drops the list if there is no adapter yet.
        setupRecyclerView()
        observeLiveData()
    }

    override fun onDestroyView() {
        // Releases the view hierarchy, which the fragment can outlive; reading binding after this
        // throws.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_CUSTOM_GROUP_ID = "argCustomGroupId"
        private const val ARG_CUSTOM_GROUP_NAME = "argCustomGroupName"

        /**
         * 建立
         *
         * @param customGroupId 自選資訊類別id
         * @param customGroupName 自選資訊類別名稱
         */
        fun newInstance(customGroupId: String, customGroupName: String): Fragment {
            val fragment = EditCustomGroupContentFragment()
            val bundle = Bundle()
            bundle.putString(ARG_CUSTOM_GROUP_ID, customGroupId)
            bundle.putString(ARG_CUSTOM_GROUP_NAME, customGroupName)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * RecyclerView初始化
     */
    private fun setupRecyclerView() = binding.recyclerView.run {
        addLinearDividerItemDecoration(R.drawable.edit_custom_group_divider)
        // This one helper is both attached to the list and captured by the adapter callback, so a
        // SWAP event can start a drag on it.
        val swapFeatureHelper = attachSwapFeature()
        swapFeatureHelper.attachToRecyclerView(this)
        adapter = EditCustomGroupContentAdapter { event, viewHolder, item ->
            when (event) {
                EditCustomGroupContentEvent.DELETE -> {
                    AlertDialog.Builder(requireContext())
                        .setTitle("刪除股票")
                        .setMessage("確定要刪除 ${item.stockName} 嗎？")
                        .setNegativeButton(R.string.cancel) { _, _ ->
                        }
                        .setPositiveButton(R.string.confirm) { _, _ ->
                            FlurryEvent.RemoveChosenStockList(
                                stockId = item.stockId
                            ).logEvent()
                            // Runs only on confirm, after the removal is logged; cancel does
                            // nothing.
                            viewModel.deleteStock(item.stockId)
                        }
                        .show()
                }

                EditCustomGroupContentEvent.SWAP -> {
                    // Starts the drag as soon as the row's handle is pressed.
                    swapFeatureHelper.startDrag(viewHolder)
                }

                else -> Unit
            }
        }
    }

    /**
     * observeLiveData
     */
    private fun observeLiveData() {
        // Tied to viewLifecycleOwner so updates stop when the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) {
            (binding.recyclerView.adapter as? EditCustomGroupContentAdapter)?.submitList(it)
        }
    }

    /**
     * 建立拖曳排序用的 ItemTouchHelper，拖曳結束且位置有變動時通知更新排序
     */
    private fun attachSwapFeature(): ItemTouchHelper {
        val callback = object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.DOWN or ItemTouchHelper.UP, 0
        ) {

            // Sentinel meaning no drag has moved anything yet.
            val waitForDragging = -1

            var dragFrom = waitForDragging
            var dragTo = waitForDragging

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val fromPosition = viewHolder.adapterPosition
                val toPosition = target.adapterPosition
                // Only the first move of a drag records dragFrom, and later moves only update
                // dragTo; moves 0→1 then 1→2 leave dragFrom 0 and dragTo 2.
                if (dragFrom == waitForDragging) {
                    dragFrom = fromPosition
                }
                dragTo = toPosition
                // Updates the data and the adapter together so the row moves on screen without
                // waiting for a new state.
                viewModel.swap(fromPosition, toPosition)
                binding.recyclerView.adapter?.notifyItemMoved(fromPosition, toPosition)
                return true
            }

            // Swiping is turned off here and by the swipe flags of 0, so onSwiped is left empty.
            override fun isItemViewSwipeEnabled(): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun clearView(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ) {
                super.clearView(recyclerView, viewHolder)
                // A drag 2→3 and back 3→2 ends with dragFrom equal to dragTo, so no signal is
                // sent; a press with no move leaves both at the sentinel.
                if (dragFrom != waitForDragging && dragTo != waitForDragging && dragFrom != dragTo) {
                    viewModel.sendUpdateStockOrderSignal()
                }
                // Resets both so the next drag starts fresh.
                dragTo = waitForDragging
                dragFrom = waitForDragging
            }
        }
        return ItemTouchHelper(callback)
    }
}
