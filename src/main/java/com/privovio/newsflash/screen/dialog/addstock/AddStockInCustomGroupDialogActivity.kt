/*
 * Shows a multi-choice dialog, over an empty layout, for adding one stock (identified by intent
 * extras) to or removing it from custom groups. onCreate observes three slices of the view model's
 * state, and distinctUntilChanged makes each handler run only when its slice changes. The first
 * non-empty group list builds the dialog. Each toggle is forwarded to addStockInCustomGroup, and
 * the confirm button logs analytics before calling updateCustomGroupContent. The activity finishes
 * on cancel or once isAllUpdateTaskSuccess turns true; callers start it through createIntent.
 */
package com.privovio.newsflash.screen.dialog.addstock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.privovio.newsflash.R
import com.privovio.newsflash.flurry.FlurryEvent
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.analyticsagent.AnalyticsAgentEvent
import com.privovio.newsflash.screen.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * 將股票加至自選群組
 */
class AddStockInCustomGroupDialogActivity : BaseActivity(R.layout.activity_empty) {
    /**
     * A missing extra becomes an empty string, which is still passed to the view model through
     * parametersOf.
     */
    private val stockId: String by lazy { intent.getStringExtra(ARG_STOCK_ID).orEmpty() }

    /**
     * The view model is created lazily, so stockId is read from the intent on first access in
     * onCreate.
     */
    private val viewModel by viewModel<AddStockInCustomGroupViewModel> { parametersOf(stockId) }

    /**
     * Stays uninitialised until a non-empty group list arrives, which is why onDestroy checks
     * isInitialized first.
     */
    private lateinit var editCustomGroupDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.state.map { it.workingState }.distinctUntilChanged()
            .observe(this) { handleWorkingState(it) }

        viewModel.state.map { it.customGroups }.distinctUntilChanged()
            .observe(this) { handleCustomGroups(it) }

        viewModel.state.map { it.isAllUpdateTaskSuccess }.distinctUntilChanged()
            .observe(this) { handleAllUpdateTaskSuccess(it) }
    }

    private fun handleWorkingState(workingState: WorkingState?) {
        when (workingState) {
            is WorkingState.Finished -> {
                Toast.makeText(this, "更新自選股成功", Toast.LENGTH_SHORT).show()
            }
            is WorkingState.Error -> {
                Toast.makeText(this, workingState.whatHappened, Toast.LENGTH_SHORT).show()
            }
            else -> { /* do nothing */ }
        }
    }

    private fun handleCustomGroups(customGroups: List<CustomGroup>) {
        val groupName = customGroups.map { it.groupName }
        // Initial membership per group, index-aligned with groupName; it seeds the checked boxes
        // and serves as the baseline for the change lists.
        val isStockInCustomGroups = customGroups
            .map { it.stockIds.contains(stockId) }
            .toMutableList()
        // These lists are captured by the dialog's listeners, so only the ones from the call that
        // built the dialog are used afterwards.
        val removeChosenStockIndexList = mutableListOf<Int>()
        val addChosenStockIndexList = mutableListOf<Int>()
        if (groupName.isNotEmpty()) {
            // The dialog is only built once, on the first non-empty group list
            if (isStockInCustomGroups.isNotEmpty() && !::editCustomGroupDialog.isInitialized) {
                val stockName = intent.getStringExtra(ARG_STOCK_NAME).orEmpty()
                editCustomGroupDialog = AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog)
                    .setTitle("將${stockName}(${stockId})加入自選股")
                    .setCancelable(false)
                    .setMultiChoiceItems(
                        groupName.toTypedArray(),
                        isStockInCustomGroups.toBooleanArray()
                    ) { _, which, isChecked ->
                        viewModel.addStockInCustomGroup(which, isChecked)

                        // Each list holds only indexes whose checked state differs from the
                        // baseline. For example, if the stock starts in group 2, unchecking it
                        // adds 2 to the remove list, and re-checking it falls to the else branch,
                        // which drops 2 again.
                        if (!isChecked && isStockInCustomGroups[which]) {
                            removeChosenStockIndexList += which
                        } else if (isChecked && !isStockInCustomGroups[which]) {
                            addChosenStockIndexList += which
                        } else {
                            removeChosenStockIndexList.remove(which)
                            addChosenStockIndexList.remove(which)
                        }
                    }
                    .setNegativeButton("取消") { _, _ -> finish() }
                    .setPositiveButton("完成") { _, _ -> }
                    .create()
                    .apply {
                        // The positive button exists only after the dialog is shown. Replacing its
                        // click listener here stops AlertDialog from dismissing automatically on
                        // "完成".
                        setOnShowListener {
                            // Replace the positive button's click handling so the dialog stays open until the update finishes
                            editCustomGroupDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                                .setOnClickListener {
                                    // Analytics is logged once per confirm for each kind of
                                    // change, not once per changed group.
                                    if (removeChosenStockIndexList.isNotEmpty()) {
                                        FlurryEvent.RemoveChosenStockList(stockId).logEvent()
                                    }

                                    if (addChosenStockIndexList.isNotEmpty()) {
                                        FlurryEvent.AddToCustomGroup(stockId).logEvent()
                                        AnalyticsAgentEvent.AddToChosenStockList(stockId).logEvent()
                                    }
                                    // The dialog stays open; the activity closes only when the
                                    // view model reports that every update succeeded.
                                    viewModel.updateCustomGroupContent()
                                }
                        }
                    }.also { it.show() }
            }
        }
    }

    private fun handleAllUpdateTaskSuccess(isAllUpdateTaskSuccess: Boolean) {
        // A false value is ignored, leaving the dialog up so the user can retry or cancel.
        if (isAllUpdateTaskSuccess) {
            finish()
        }
    }

    override fun onDestroy() {
        // Dismissing a showing dialog before the activity is destroyed avoids leaking its window.
        if (::editCustomGroupDialog.isInitialized) {
            if (editCustomGroupDialog.isShowing) {
                editCustomGroupDialog.dismiss()
            }
        }
        super.onDestroy()
    }

    companion object {
        private const val ARG_EVENT_NAME = "argEventName"
        private const val ARG_STOCK_ID = "argStockId"
        private const val ARG_STOCK_NAME = "argStockName"

        /**
         * Creates an intent for [AddStockInCustomGroupDialogActivity].
         *
         * @param context Used to create the intent.
         * @param event 加股票事件
         * @param stockId 股票 ID
         * @param stockName 股票名稱
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            event: AddStockEvent,
            stockId: String,
            stockName: String
        ): Intent {
            return Intent(context, AddStockInCustomGroupDialogActivity::class.java).apply {
                // AddStockEvent is an enum and therefore Serializable, so it is stored through the
                // Serializable overload.
                putExtra(ARG_EVENT_NAME, event)
                putExtra(ARG_STOCK_ID, stockId)
                putExtra(ARG_STOCK_NAME, stockName)
                // Suppresses the transition so only the dialog appears to open.
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
        }
    }
}
