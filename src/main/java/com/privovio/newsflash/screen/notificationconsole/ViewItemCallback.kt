/*
 * Lets DiffUtil pair ViewItem rows; equals then decides whether a paired row rebinds.
 */
package com.privovio.newsflash.screen.notificationconsole

import androidx.recyclerview.widget.DiffUtil

class ViewItemCallback : DiffUtil.ItemCallback<ViewItem>() {

    override fun areItemsTheSame(oldItem: ViewItem, newItem: ViewItem): Boolean {
        // Only two Switch items with equal pushType match, so any other ViewItem is removed and
        // reinserted on each diff.
        return oldItem is ViewItem.Switch && newItem is ViewItem.Switch && oldItem.pushType == newItem.pushType
    }

    override fun areContentsTheSame(oldItem: ViewItem, newItem: ViewItem): Boolean {
        return oldItem == newItem
    }
}
