/*
 * Lets DiffUtil pair EditCustomGroupContentItem rows by stockId, so a reordered or edited stock
 * keeps its identity in the list; equals on the whole item then decides whether its row rebinds.
 */
package com.privovio.newsflash.screen.rooteditcustomgroup.rooteditcustomgroupcontent.editcustomgroupcontent

import androidx.recyclerview.widget.DiffUtil

class EditCustomGroupContentItemCallback : DiffUtil.ItemCallback<EditCustomGroupContentItem>() {

    override fun areItemsTheSame(oldItem: EditCustomGroupContentItem, newItem: EditCustomGroupContentItem): Boolean {
        return oldItem.stockId == newItem.stockId
    }

    override fun areContentsTheSame(oldItem: EditCustomGroupContentItem, newItem: EditCustomGroupContentItem): Boolean {
        return oldItem == newItem
    }
}
