/*
 * Lets ListAdapter diff blacklist updates: rows match by channelId, and matched rows rebind only
 * if any field differs.
 */
package com.privovio.newsflash.screen.blacklist

import androidx.recyclerview.widget.DiffUtil

class BlacklistItemCallback : DiffUtil.ItemCallback<BlacklistItem>() {
    override fun areItemsTheSame(oldItem: BlacklistItem, newItem: BlacklistItem): Boolean {
        return oldItem.channelId == newItem.channelId
    }

    override fun areContentsTheSame(oldItem: BlacklistItem, newItem: BlacklistItem): Boolean {
        return oldItem == newItem
    }
}
