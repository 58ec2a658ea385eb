/*
 * Binds BlacklistItem lists to BlacklistViewHolder rows and turns row taps, which holders report
 * by position, into item-level events for the owner. All holders share one lazily created
 * listener, which looks up the item at the reported position and passes it on with the event.
 */
package com.privovio.newsflash.screen.blacklist

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class BlacklistAdapter(blacklistEventListener: BlacklistEventListener?) :
    ListAdapter<BlacklistItem, BlacklistViewHolder>(BlacklistItemCallback()) {

    private val blacklistViewHolderEventListener by lazy {
        object : BlacklistViewHolder.BlacklistViewHolderEventListener {
            override fun onBlacklistViewHolderEvent(
                blacklistViewHolderEvent: BlacklistViewHolderEvent,
                position: Int
            ) {
                // A holder that is not bound reports position -1, and a stale position may be past
                // the end, for example 5 when itemCount is 5; both are dropped instead of making
                // getItem throw.
                if (position in 0 until itemCount) {
                    blacklistEventListener?.onBlacklistViewHolderEvent(
                        blacklistViewHolderEvent,
                        getItem(position)
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlacklistViewHolder {
        return BlacklistViewHolder(parent)
    }

    override fun onBindViewHolder(holder: BlacklistViewHolder, position: Int) {
        holder.bind(getItem(position), blacklistViewHolderEventListener)
    }

    override fun onViewRecycled(holder: BlacklistViewHolder) {
        // Clearing the holder's listener means a recycled row cannot send events until bind sets
        // it again.
        holder.recycle()
    }

    interface BlacklistEventListener {
        fun onBlacklistViewHolderEvent(
            blacklistViewHolderEvent: BlacklistViewHolderEvent,
            blacklistItem: BlacklistItem
        )
    }
}
