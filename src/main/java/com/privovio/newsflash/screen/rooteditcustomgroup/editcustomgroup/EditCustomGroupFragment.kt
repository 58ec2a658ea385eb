package com.privovio.newsflash.screen.rooteditcustomgroup.editcustomgroup

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentEditCustomGroupBinding
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.components.AvoidIOOBELinearLayoutManager
import com.privovio.newsflash.screen.trial.getLuxuryTrialDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

// 編輯自選股群組的畫面 (拖拉排序、建立、刪除、重新命名)
class EditCustomGroupFragment : Fragment() {

    companion object {
        fun newInstance(): EditCustomGroupFragment = EditCustomGroupFragment()
    }

    private var _binding: FragmentEditCustomGroupBinding? = null
    /**
     * This throws if it is read outside the window from onCreateView to onDestroyView, because
     * _binding is null then.
     */
    private val binding get() = _binding!!

    // [get or create]
    private val viewModel: EditCustomGroupViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        _binding = FragmentEditCustomGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        // These vals are declared without values and assigned inside the block below. The listener
        // captures helper, which is assigned before the adapter can send any events.
        val listener: (EditCustomGroupEvent, EditCustomGroupViewHolder, EditCustomGroupItem, EditCustomGroupAdapter) -> Unit
        val callback: ItemTouchHelper.Callback
        val helper: ItemTouchHelper
        val editCustomGroupAdapter: EditCustomGroupAdapter

        // [子] recyclerView
        binding.recyclerView.also { rv ->
            // [set] layoutManager
            rv.layoutManager = AvoidIOOBELinearLayoutManager(context)

            // [add item decoration] (like divider)
            rv.addLinearDividerItemDecoration(R.drawable.edit_custom_group_divider)

            // [ block (the instance of ItemTouchHelper.Callback)]
            callback = object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0/* (do nothing) */) {
                // -1 means no dragging in progress
                val waitForDragging = -1
                var dragFrom = -1
                var dragTo = -1

                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    // These are positions within this adapter, read fresh on every call because
                    // earlier steps of the same drag have already moved the rows.
                    val from = viewHolder.bindingAdapterPosition
                    val to = target.bindingAdapterPosition

                    // [set] dragging (range: waitForDragging ~ 正整數)
                    if (dragFrom == waitForDragging) {
                        // onMove fires once per slot crossed during one drag, so only the first
                        // call records where the drag started; later calls must not overwrite it.
                        dragFrom = from
                    }
                    // Tracks the latest target slot. Dragging from 0 to 3 calls onMove with (0,1),
                    // (1,2), (2,3), leaving dragFrom 0 and dragTo 3.
                    dragTo = to
                    // move action
                    viewModel.swap(from, to)
                    // The ViewModel list is swapped first so it matches the moved row;
                    // notifyItemMoved only animates the change already made.
                    rv.adapter?.notifyItemMoved(from, to) // the position is managed by Adapter

                    return true
                }

                override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                    super.clearView(recyclerView, viewHolder)
                    // if dragging has been done → update grouping index
                    if (dragFrom != waitForDragging &&
                        dragTo != waitForDragging &&
                        dragFrom != dragTo) {
                        // The order is saved once, when the item is dropped, not on every step. A
                        // drag that ends back where it began leaves dragFrom equal to dragTo and
                        // saves nothing.
                        viewModel.updateCustomGroupOrder()
                    }

                    // resetting (so that next dragging processing is correct)
                    dragFrom = waitForDragging
                    // Both markers must return to -1 here, or the next drag would keep the
                    // previous start position.
                    dragTo = waitForDragging
                }

                // Swiping is disabled below, so this stays empty.
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) { } // (do nothing)

                // Returning false also makes the swipe directions passed to SimpleCallback above
                // irrelevant.
                override fun isItemViewSwipeEnabled(): Boolean = false // prevent swipe
            }

            // [ set block (touch handler) ]
            helper = ItemTouchHelper(callback).also { helper ->
                // attach to recyclerView
                helper.attachToRecyclerView(rv)
            }

            // [ set block (the instance of (item view listener) (function ref.) ]
            listener = { event, holder, item, adapter ->
                when (event) {
                    EditCustomGroupEvent.DELETE -> {
                        // At least one group must remain. With exactly one group, the alert is
                        // shown and nothing is deleted.
                        val isOnlyOne = adapter.currentList.size == 1
                        if (isOnlyOne) {
                            // [重要] 你需要至少保留一個自選股群組。
                            val _context = rv.context
                            showDeleteLastCustomGroupAlert(_context)
                        }
                        else {
                            // [show 確定要刪除群組嗎一個自選股]
                            val _context = rv.context
                            showDeleteCustomGroupDialog(
                                context = _context,
                                name = item.customGroupName
                            ) {
                                // delete custom group
                                viewModel.deleteCustomGroup(item.customGroupId)
                            }
                        }
                    }
                    EditCustomGroupEvent.RENAME -> {
                        // [show 重新命名自選股群組]
                        val _context = rv.context
                        showRenameCustomGroupDialog(
                            context = _context,
                            name = item.customGroupName
                        ) { customGroupName ->
                            // rename custom group
                            viewModel.renameCustomGroup(item.customGroupId, customGroupName)
                        }
                    }
                    // The drag is started from the item's own event, through the helper attached
                    // above.
                    EditCustomGroupEvent.SWAP -> {
                        // [啟動] 拖曳
                        helper.startDrag(holder)
                    }
                }
            }

            // [set adapter]
            editCustomGroupAdapter = EditCustomGroupAdapter(listener)
            // The observer finds this adapter through rv.adapter; if the adapter is not an
            // EditCustomGroupAdapter, the list is silently not submitted.
            rv.adapter = editCustomGroupAdapter
        }

        // [子] addButton
        binding.addButton.also { child ->
            // [set] onClick listener
            child.setOnClickListener { _ ->
                /*
                    the branches:
                        1. LoginAsGuest → 已達5個 → showGuestRegistrationDialog
                                        → else showCreateCustomGroupDialog
                        2. else → showCreateCustomGroupDialog
                 */

                val _context = child.context

                // [branch]
                val isLoginAsGuest = NewsFlashPrefs.getInstance().isLoginAsGuest
                if (isLoginAsGuest) {

                    // Guests may have at most 5 groups. With 5 or more, the registration dialog
                    // replaces the create dialog.
                    val MAXIMUM_CUSTOM_GROUP_SIZE = 5
                    // currentList is the list last submitted from viewModel.state, so the count
                    // matches what is on screen.
                    val currentList = editCustomGroupAdapter.currentList

                    // [show guest registration dialog] if the limit is reached
                    if (currentList.size >= MAXIMUM_CUSTOM_GROUP_SIZE) {
                        showGuestRegistrationDialog(_context)
                    }
                    else {
                        // [show to create custom group dialog (name)]
                        showCreateCustomGroupDialog(_context)
                    }
                }
                else {
                    // [show to create custom group dialog (name)]
                    showCreateCustomGroupDialog(_context)
                }
            }
        }

        // [observe] custom group list
        viewModel.state.observe(viewLifecycleOwner) { list ->
            (binding.recyclerView.adapter as? EditCustomGroupAdapter)?.submitList(list)
        }
    }

    // [ show 最少保留一組清單，請先新增一組再刪除吧！ ]
    private fun showDeleteLastCustomGroupAlert(context: Context) {
        AlertDialog.Builder(context)
            .setTitle("最少保留一組清單，請先新增一組再刪除吧！")
            .setPositiveButton(R.string.i_know, null)
            .show()
    }

    // [ (name) show 確定要刪除群組嗎一個自選股 with '刪除自選股群組' ]
    private fun showDeleteCustomGroupDialog(
        context: Context,
        name: String,
        onDeleteCustomGroup: () -> Unit
    ) {
        AlertDialog.Builder(context)
            .setTitle("刪除自選股群組")
            .setMessage("確定要刪除 $name 嗎？")
            .setPositiveButton(R.string.confirm) { _, _ ->
                // [執行動作] (由 viewModel 提供)
                onDeleteCustomGroup()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    // [dialog: rename custom group]
    private fun showRenameCustomGroupDialog(
        context: Context,
        name: String,
        onEditCustomGroup: (customGroupName: String) -> Unit
    ) {
        // (composition) edit text
        val editText = EditText(context).also { editText ->
            editText.hint = name
            // The field is prefilled with the current name, and the hint still shows it if the
            // user clears the field.
            editText.text = SpannableStringBuilder(name) // [composition] spannable string builder
        }

        AlertDialog.Builder(context)
            // [構成] (title, view)
            .setTitle("請輸入新的自選股群組名稱")
            .setView(editText)
            // [構成] (positive button with the listener,
            //        runs after '確認' (it means user finished typing the name)
            //        )
            .setPositiveButton(R.string.confirm) { _, _ ->

                val text = editText.text.toString()

                // [branch] empty or not (empty: 提示要輸入名稱, not: 'onEditCustomGroup(name)')
                val isEmpty = text.isBlank()
                // isBlank treats whitespace-only input such as "   " as empty, so such a name is
                // never sent to the ViewModel.
                if (!isEmpty) {
                    // [執行動作] rename custom group (由 viewModel 提供)
                    onEditCustomGroup(text)
                }
                else {
                    // [show 自選股名稱不可為空白!]
                    showEmptyCustomGroupNameDialog(context)
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    // [ (訪客) show 註冊會員，即可增加更多清單 ]
    private fun showGuestRegistrationDialog(context: Context) {
        // [dialog] luxury trial dialog
        val dialog = getLuxuryTrialDialog(
            context,
            R.drawable.visitors_alert_superman,
            "親愛的用戶\n自選股清單已達數量上限！",
            "註冊會員，\n即可增加更多清單。"
        )
        dialog.show()
    }

    // [dialog: create custom group]
    private fun showCreateCustomGroupDialog(context: Context) {
        // (composition) edit text
        val editText = EditText(context)
        AlertDialog.Builder(context)
            // [構成] (view,
            //        title,
            //        positive button)
            .setView(editText)
            .setTitle("新增自選股群組名稱")
            .setPositiveButton(R.string.confirm) { _, _ ->

                val customGroupName = editText.text.toString()

                // [branch] empty or not
                val isEmpty = customGroupName.isBlank()
                // The same blank check as in rename applies here; only non-blank names reach
                // createCustomGroup.
                if (!isEmpty) {
                    // [執行動作] create custom group (由 viewModel 提供)
                    viewModel.createCustomGroup(customGroupName)
                }
                else {
                    // [執行動作] 自選股名稱不可為空白!
                    showEmptyCustomGroupNameDialog(context)
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    // [自選股名稱不可為空白]
    private fun showEmptyCustomGroupNameDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle("自選股名稱不可為空白")
            .setPositiveButton(R.string.confirm, null)
            .show()
    }

    override fun onDestroyView() {
        // The binding is released with the view. The state observer is tied to viewLifecycleOwner,
        // so it stops before binding would throw.
        _binding = null
        super.onDestroyView()
    }
}
