/*
 * Shows a list of BlacklistItem entries and lets the user unblock one after confirming in a
 * dialog. A tap on a row travels from the view holder through the adapter to onEvent, which opens
 * the dialog and, on confirm, calls the view model's unblock with the item's channelId. The list
 * arrives separately through the view model's state LiveData and is handed to the adapter. The
 * list is requested on every resume, not just once at creation.
 */
package com.privovio.newsflash.screen.blacklist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ActivityBlacklistBinding
import com.privovio.newsflash.screen.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class BlacklistActivity : BaseActivity(R.layout.activity_blacklist) {

    private lateinit var binding: ActivityBlacklistBinding
    private lateinit var blacklistAdapter: BlacklistAdapter
    private val viewModel by viewModel<BlacklistViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlacklistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backImageView.setOnClickListener { finish() }
        // The adapter resolves the tapped position to its item before calling this listener, so
        // the activity gets the whole BlacklistItem and only needs its channelId.
        blacklistAdapter = BlacklistAdapter(object :
            BlacklistAdapter.BlacklistEventListener {
            override fun onBlacklistViewHolderEvent(
                blacklistViewHolderEvent: BlacklistViewHolderEvent,
                blacklistItem: BlacklistItem
            ) {
                onEvent(blacklistViewHolderEvent, blacklistItem)
            }
        })
        binding.blacklistRecyclerView.adapter = blacklistAdapter
        // With the activity as owner, LiveData delivers updates only while it is at least started
        // and drops the observer when it is destroyed.
        viewModel.state.observe(this) { onBlacklistChanged(it) }
    }

    private fun onEvent(
        event: BlacklistViewHolderEvent,
        blacklistItem: BlacklistItem
    ) {
        when (event) {
            BlacklistViewHolderEvent.Unblock -> {
                // Unblocking runs only from the positive button; the negative button passes no
                // listener, so it just dismisses the dialog.
                showUnblockDialog(context = this) {
                    viewModel.unblock(blacklistItem.channelId)
                }
            }
        }
    }

    private fun showUnblockDialog(
        context: Context,
        onUnblock: () -> Unit
    ) {
        AlertDialog.Builder(context)
            .setTitle("解除封鎖此用戶")
            .setMessage("解除後將能看到彼此的發言")
            .setPositiveButton(R.string.confirm) { _, _ -> onUnblock() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun onResume() {
        super.onResume()
        // Fetching in onResume rather than onCreate reloads the list whenever the screen comes
        // back to the foreground, for example from another screen.
        viewModel.getBlacklist()
    }

    private fun onBlacklistChanged(blacklist: List<BlacklistItem>) {
        // submitList diffs the new list against the current one with BlacklistItemCallback, so
        // only changed rows are rebound.
        blacklistAdapter.submitList(blacklist)
    }

    companion object {

        fun createIntent(context: Context): Intent = Intent(context, BlacklistActivity::class.java)
    }
}
