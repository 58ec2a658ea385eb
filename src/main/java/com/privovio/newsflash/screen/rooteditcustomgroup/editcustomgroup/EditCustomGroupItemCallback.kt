/*
 * Lets DiffUtil pair EditCustomGroupItem rows by customGroupId, so a group keeps its identity when
 * its other fields change; equals then decides whether it rebinds.
 */
package com.privovio.newsflash.screen.rooteditcustomgroup.editcustomgroup

import androidx.recyclerview.widget.DiffUtil

class EditCustomGroupItemCallback : DiffUtil.ItemCallback<EditCustomGroupItem>() {

    override fun areItemsTheSame(oldItem: EditCustomGroupItem, newItem: EditCustomGroupItem): Boolean {
        return oldItem.customGroupId == newItem.customGroupId
    }

    override fun areContentsTheSame(oldItem: EditCustomGroupItem, newItem: EditCustomGroupItem): Boolean {
        return oldItem == newItem
    }
}
