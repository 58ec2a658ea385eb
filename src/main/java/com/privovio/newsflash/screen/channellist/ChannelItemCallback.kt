/*
 * Tells DiffUtil that rows with the same channelId are the same item, and that its contents are
 * unchanged only when every data class field is equal.
 */
package com.privovio.newsflash.screen.channellist

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff information content callback
 */
class ChannelItemCallback : DiffUtil.ItemCallback<Channel>() {
    override fun areItemsTheSame(oldItem: Channel, newItem: Channel): Boolean {
        return oldItem.channelId == newItem.channelId
    }

    override fun areContentsTheSame(oldItem: Channel, newItem: Channel): Boolean {
        return oldItem == newItem
    }
}
